/*
 * Remote call task that sends the activity and a ScreenListener to the measurement service through
 * reportActivityWithListener. The activity is wrapped with ObjectWrapper, the listener is passed
 * as it is, and the inherited timestamp goes with both.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityListenerTask extends RemoteCalls.RemoteCallTask {
    private final RemoteCalls.ServiceHolder outer;
    private final Activity activity;
    private final ScreenListener listener;

    ActivityListenerTask(RemoteCalls.ServiceHolder serviceHolder, Activity activity,
                         ScreenListener listener) {
		// The holder's owner becomes the enclosing instance of the inner RemoteCallTask.
		serviceHolder.owner.super();
        outer = serviceHolder;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    final void execute() throws RemoteException {
        outer.owner.service.reportActivityWithListener(ObjectWrapper.wrap(activity), listener, timestamp);
    }
}
