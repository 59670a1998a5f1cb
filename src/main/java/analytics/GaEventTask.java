/*
 * Holds one event's fields and, when run, sends them through EasyTracker's tracker, with the value
 * always 0, boxed as a Long.
 */
package analytics;

import com.google.analytics.tracking.android.EasyTracker;

final class GaEventTask implements Runnable {
	final GaTracker owner;
	
	private final String category;
	private final String action;
	private final String label;
	private final int value;
	
	GaEventTask(GaTracker owner, String category, String action, String label) {
		this.owner = owner;
		
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = 0;
	}
	
	@Override
	public final void run() {
		EasyTracker.getTracker().sendEvent(category, action, label, Long.valueOf(value));
	}
}
