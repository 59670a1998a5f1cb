/*
 * A Tracker backed by the EasyTracker singleton, which receives the context at construction.
 * Activity start and stop are forwarded to it, and trackEvent starts a new thread per event
 * running a GaEventTask. All three calls do nothing when tracking is disabled.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

public final class GaTracker extends Tracker {
	EasyTracker tracker;
	
	protected GaTracker(Context context, boolean enabled) {
		super(context, enabled);
		
		tracker = EasyTracker.getInstance();
		tracker.setContext(context);
	}

	@Override
	public final void onStart(Activity context) {
		if (enabled) {
			tracker.activityStart(context);
		}
	}
	@Override
	public final void onStop(Activity context) {
		if (enabled) {
			tracker.activityStop(context);
		}
	}

	@Override
	public final void trackEvent(final String category, final String action, final String label) {
		// send the event off the calling thread
		if (enabled) {
			new Thread(new GaEventTask(this, category, action, label)).start();
		}
	}
}
