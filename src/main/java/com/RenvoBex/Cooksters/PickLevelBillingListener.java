package com.RenvoBex.Cooksters;

import android.app.Activity;
import billing.BillingObserver;
import billing.PurchaseRequest;

final class PickLevelBillingListener
		extends BillingObserver {
	final A_PickLevel level;

	PickLevelBillingListener(A_PickLevel level, Activity activity) {
		super(activity);
		this.level = level;
	}

	public final void onBillingChecked() {
	}

	public final void onPurchaseResult(PurchaseRequest purchase, int resultCode) {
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

	public final void onPurchasesRestored() {
		level.runOnUiThread(new PickLevelRefreshTask(this));
	}

	public final void onBillingUnavailable() {
	}
}
