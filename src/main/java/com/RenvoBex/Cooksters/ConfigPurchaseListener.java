/*
 * Click handler on the config screen that asks billing for the full-version in-app purchase and
 * shows a turn-on-internet toast when the request is refused. When the request is accepted, it
 * logs the attempt instead.
 */
package com.RenvoBex.Cooksters;

import android.view.View;

final class ConfigPurchaseListener
		implements View.OnClickListener {
	final A_Config config;

	ConfigPurchaseListener(A_Config config) {
		this.config = config;
	}

	public final void onClick(View view) {
		if (!Application.getInstance().billing.requestPurchase("JT_FullVersion", "inapp")) {
			config.showToast(R.string.billing_turnOnInternet);
		} else {
			config.app.tracker.trackEvent("mainMenu", "buyFullVersion", "config");
		}
	}
}
