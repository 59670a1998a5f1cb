/*
 * An abstract analytics facade with one lazily created, synchronized shared instance. getInstance
 * picks GaTracker when SdkVersion.sdkLevel is above 7 and LegacyTracker otherwise. Later calls
 * return that same object and ignore their enabled argument. Subclasses read the tracking id from
 * a string resource.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import app.base.SdkVersion;

import com.RenvoBex.Cooksters.R;

public abstract class Tracker {
	protected final boolean enabled;
	protected final String trackingId;
	
	private static Tracker instance = null;
	
	protected Tracker(Context context, boolean enabled) {
		this.enabled = enabled;
		trackingId = context.getResources().getString(R.string.ga_trackingId);
	}
	
	public static synchronized Tracker getInstance(Context context, boolean enabled) {
		if (instance == null) {
			if (SdkVersion.sdkLevel > 7)
				// use the EasyTracker on newer platforms
				instance = new GaTracker(context, enabled);
			else
				// use legacy tracker for older platforms
				instance = new LegacyTracker(context, enabled);
		}
		return instance;
	}
	
	public abstract void onStart(Activity context);
	public abstract void onStop(Activity context);

	public abstract void trackEvent(final String category, final String action, final String label);
}
