/*
 * Remote call task that reports an activity and its saved screen state to the measurement service
 * through reportActivityWithBundle. It copies only the nested screen service bundle into a new
 * Bundle instead of sending the whole one.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class ScreenBundleTask extends RemoteCalls.RemoteCallTask {
	private final RemoteCalls.ServiceHolder outer;
	private final Bundle bundle;
	private final Activity activity;

	ScreenBundleTask(RemoteCalls.ServiceHolder serviceHolder, Bundle bundle, Activity activity) {
		serviceHolder.owner.super();
		outer = serviceHolder;
		this.bundle = bundle;
		this.activity = activity;
	}

	@Override
	final void execute() throws RemoteException {
		// Only the screen service entry of the bundle is passed on
		Bundle extras;
		// A null input stays null rather than becoming an empty Bundle.
		if (bundle != null) {
			extras = new Bundle();
			if (bundle.containsKey("com.google.app_measurement.screen_service")) {
				Object object = bundle.get("com.google.app_measurement.screen_service");
				// A missing key, or a value that is not a Bundle, leaves the extras empty but not
				// null.
				if (object instanceof Bundle) {
					extras.putBundle("com.google.app_measurement.screen_service", (Bundle) object);
				}
			}
		} else {
			extras = null;
		}
		this.outer.owner.service.reportActivityWithBundle(ObjectWrapper.wrap(activity), extras, timestamp);
	}
}
