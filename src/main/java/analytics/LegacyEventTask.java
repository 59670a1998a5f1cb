/*
 * Holds one event's fields and, when run, sends them through the owner's GoogleAnalyticsTracker,
 * with the value fixed at 0.
 */
package analytics;

final class LegacyEventTask implements Runnable {
	final LegacyTracker owner;
	
	private final String category;
	private final String action;
	private final String label;
	private final int value;
	
	LegacyEventTask(LegacyTracker owner, String category, String action, String label) {
		this.owner = owner;
		
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = 0;
	}
	
	@Override
	public final void run() {
		owner.tracker.trackEvent(category, action, label, value);
	}
}
