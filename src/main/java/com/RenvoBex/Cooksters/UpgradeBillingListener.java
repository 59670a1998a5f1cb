/*
 * Billing observer for the upgrade screen that toasts results for the bonus skill points product.
 * On stop, it refreshes the labels on the UI thread.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;
import billing.BillingObserver;
import billing.PurchaseInfo;

final class UpgradeBillingListener
		extends BillingObserver {
	final A_Upgrade upgrade;

	UpgradeBillingListener(A_Upgrade upgrade, Activity activity) {
		super(activity);
		this.upgrade = upgrade;
	}

	public final void onConnected() {
	}

	/**
	 * Code 0 toasts only for JT_BonusSkillPoints, and code 1 is ignored. Other codes are tracked
	 * under "upgrade" with the code, e.g. "error 3", then shown as a failure toast.
	 */
	public final void onPurchaseInfo(PurchaseInfo purchase, int resultCode) {
		switch (resultCode) {
			case 0:
				if (purchase.productId.equals("JT_BonusSkillPoints")) {
					upgrade.showToast(R.string.billing_purchaseSuccess_experience);
				}
				break;
			case 1:
				break;
			default:
				upgrade.app.tracker.trackEvent("upgrade", "billingError", "error " + resultCode);
				upgrade.showToast(R.string.billing_purchaseFail);
				break;
		}
	}

	public final void onStop() {
		upgrade.runOnUiThread(new UpgradeRefreshTask(this));
	}

	public final void onDisconnected() {
	}
}
