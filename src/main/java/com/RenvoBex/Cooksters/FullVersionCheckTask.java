package com.RenvoBex.Cooksters;

import billing.PreferenceKeys;
import storage.PageRecord;

final class FullVersionCheckTask
		implements Runnable {
	final A_MainMenu menu;

	FullVersionCheckTask(A_MainMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		menu.exitRequested = false;
		BillingService billingService = menu.app.billing;
		// The flag is set when a stored record of the full version purchase exists.
		PageRecord record = BillingService.getDatabase().findRecord(PreferenceKeys.key("JT_FullVersion"));
		if ((record != null) && (record.getCount() > 0)) {
			menu.exitRequested = true;
		}
	}
}
