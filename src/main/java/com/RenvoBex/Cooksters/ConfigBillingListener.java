/*
 * Reacts to billing events on the config screen: connecting and stopping post a UI update,
 * disconnecting does nothing, and each purchase result either shows a toast, is ignored or is
 * tracked as an error.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;

import billing.BillingObserver;
import billing.PurchaseInfo;

final class ConfigBillingListener extends BillingObserver {

    final A_Config config;


    ConfigBillingListener(A_Config config, Activity owner) {
        super(owner);
        this.config = config;
    }


    @Override
    public final void onDisconnected() {
        // do nothing
    }

    @Override
    public final void onConnected() {
        config.postUiUpdate();
    }

    @Override
    public final void onStop() {
        config.postUiUpdate();
    }

    @Override
    public final void onPurchaseInfo(PurchaseInfo p, int result) {
        // Only result 0 can show the success toast, and only for the full-version id; result 1
        // passes silently; any other code, e.g. 5, is tracked as "error 5" before the failure
        // toast.
        switch (result) {
            case 0:
                if (p.productId.equals("JT_FullVersion")) {
                    config.showToast(R.string.billing_purchaseSuccess_fullVersion);
                }
                break;

            case 1:
                break;

            default:
                config.app.tracker.trackEvent("mainMenu", "billingError", "error " + result);
                config.showToast(R.string.billing_purchaseFail);
        }
    }

}
