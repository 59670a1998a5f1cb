/*
 * Runnable posted to the UI thread on billing stop to refresh the picker's skill label.
 */
package com.RenvoBex.Cooksters;

final class PickLevelRefreshTask
		implements Runnable {
	final PickLevelBillingListener listener;

	PickLevelRefreshTask(PickLevelBillingListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.level.updateSkillLabel();
	}
}
