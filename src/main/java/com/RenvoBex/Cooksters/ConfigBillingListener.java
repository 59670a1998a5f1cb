package com.RenvoBex.Cooksters;

import android.app.Activity;

import billing.BillingObserver;
import billing.Purchase;

/**
 * Billing observer for the settings screen; it refreshes the UI on connection and updates and
 * reports purchase outcomes.
 */
final class ConfigBillingListener extends BillingObserver {

    final A_Config config;


    ConfigBillingListener(A_Config config, Activity owner) {
        super(owner);
        this.config = config;
    }


    @Override
    public final void onBillingIdle() {
        // do nothing
    }

    @Override
    public final void onBillingConnected() {
        config.postUiUpdate();
    }

    @Override
    public final void onBillingUpdated() {
        config.postUiUpdate();
    }

    @Override
    public final void onPurchaseResult(Purchase p, int result) {
        // 0 means a successful purchase and 1 is ignored; any other code is tracked as an error
        // and shown as a failure toast.
        switch (result) {
            case 0:
                // Only the full-version SKU gets a success toast here; other successful SKUs pass
                // silently.
                if (p.sku.equals("JT_FullVersion")) {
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
