/*
 * Runnable that refreshes the upgrade screen's labels once billing stops, run via runOnUiThread.
 */
package com.RenvoBex.Cooksters;

final class UpgradeRefreshTask
		implements Runnable {
	final UpgradeBillingListener listener;

	UpgradeRefreshTask(UpgradeBillingListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.upgrade.refreshLabels();
	}
}
