/*
 * Billing observer for level selection that toasts purchase results. On stop, it posts a refresh
 * of the skill label to the UI thread.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;
import billing.BillingObserver;
import billing.PurchaseInfo;

final class PickLevelBillingListener
		extends BillingObserver {
	final A_PickLevel level;

	PickLevelBillingListener(A_PickLevel level, Activity activity) {
		super(activity);
		this.level = level;
	}

	public final void onConnected() {
	}

	/**
	 * Same mapping as the main menu: 0 toasts full-version success, and 1 does nothing. Other
	 * codes are tracked under the mainMenu category and shown as failure toasts.
	 */
	public final void onPurchaseInfo(PurchaseInfo purchase, int resultCode) {
		switch (resultCode) {
			case 0:
				if (purchase.productId.equals("JT_FullVersion")) {
					level.showToast(R.string.billing_purchaseSuccess_fullVersion);
				}
				break;
			case 1:
				break;
			default:
				level.app.tracker.trackEvent("mainMenu", "billingError", "error " + resultCode);
				level.showToast(R.string.billing_purchaseFail);
				break;
		}
	}

	public final void onStop() {
		level.runOnUiThread(new PickLevelRefreshTask(this));
	}

	public final void onDisconnected() {
	}
}
