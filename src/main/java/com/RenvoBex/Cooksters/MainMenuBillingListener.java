/*
 * Billing observer for the main menu that refreshes the buttons on both connect and stop and
 * reports full-version purchase outcomes by toast.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;
import billing.BillingObserver;
import billing.PurchaseInfo;

final class MainMenuBillingListener
		extends BillingObserver {
	final A_MainMenu menu;

	MainMenuBillingListener(A_MainMenu menu, Activity activity) {
		super(activity);
		this.menu = menu;
	}

	public final void onConnected() {
		menu.refreshButtons();
	}

	public final void onPurchaseInfo(PurchaseInfo purchase, int resultCode) {
		// Code 0 toasts only for the full-version product, and code 1 is ignored. Every other code
		// is tracked with its number, e.g. "error 5", and shown as a failure toast.
		switch (resultCode) {
			case 0:
				if (purchase.productId.equals("JT_FullVersion")) {
					menu.showToast(R.string.billing_purchaseSuccess_fullVersion);
				}
				break;
			case 1:
				break;
			default:
				menu.app.tracker.trackEvent("mainMenu", "billingError", "error " + resultCode);
				menu.showToast(R.string.billing_purchaseFail);
				break;
		}
	}

	public final void onStop() {
		menu.refreshButtons();
	}

	public final void onDisconnected() {
	}
}
