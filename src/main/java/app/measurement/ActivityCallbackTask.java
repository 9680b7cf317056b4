/*
 * Remote call task that sends the activity to the measurement service through
 * reportActivityCallback. The activity is wrapped with ObjectWrapper to cross the binder, and it
 * goes with the timestamp inherited from RemoteCallTask.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityCallbackTask extends RemoteCalls.RemoteCallTask {
    private final RemoteCalls.ServiceHolder outer;
    private final Activity activity;

    ActivityCallbackTask(RemoteCalls.ServiceHolder serviceHolder, Activity activity) {
        // Calls the inner superclass constructor with the holder's owner as its enclosing
        // instance.
        serviceHolder.owner.super();
        outer = serviceHolder;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        outer.owner.service.reportActivityCallback(ObjectWrapper.wrap(activity), timestamp);
    }
}
