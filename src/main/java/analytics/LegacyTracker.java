/*
 * A Tracker over GoogleAnalyticsTracker that starts a session with the resource tracking id at
 * construction, even when disabled. trackEvent starts one thread per event running a
 * LegacyEventTask. onStart only reads the activity's short class name and discards it, and onStop
 * does nothing.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import app.base.TaggedObject;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class LegacyTracker extends Tracker {
	private static final String logTag = TaggedObject.tagFor(LegacyTracker.class);
	
	GoogleAnalyticsTracker tracker;
	
	protected LegacyTracker(Context context, boolean enabled) {
		super(context, enabled);
		
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession(trackingId, context);
	}

	@Override
	public final void onStart(Activity context) {
		context.getComponentName().getShortClassName();
	}
	@Override
	public final void onStop(Activity context) {
	}

	@Override
	public final void trackEvent(final String category, final String action, final String label) {
		// send the event off the calling thread
		if (enabled) {
			new Thread(new LegacyEventTask(this, category, action, label)).start();
		}
	}
}
