/*
 * Sets the config's initialized flag from the stored full-version purchase record, then hides the
 * ads-off button.
 */
package com.RenvoBex.Cooksters;

import android.view.View;

import billing.PreferenceKeys;
import storage.PageRecord;

final class ConfigPremiumCheckTask implements Runnable {

    final A_Config config;


    ConfigPremiumCheckTask(A_Config config) {
        this.config = config;
    }

    @Override
    public final void run() {
        boolean fullVersion = false;

        // Cleared first, so a missing record or a count of zero leaves it false; only a count
        // above zero sets it true.
        config.initialized = false;

        // check if the full version is present
        PageRecord entry = config.app.billing.getDatabase()
                .findRecord(PreferenceKeys.key("JT_FullVersion"));
        if(entry != null){
            fullVersion = entry.getCount() > 0;
        }
        if (fullVersion) {
            config.initialized = true;
        }

        // Hidden whatever the record holds.
        config.adsOffButton.setVisibility(View.GONE);
    }

}
