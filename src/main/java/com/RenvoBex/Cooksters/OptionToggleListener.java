/*
 * Click handler that flips the sound setting, saves it at once and refreshes the option labels on
 * the configuration screen.
 */
package com.RenvoBex.Cooksters;

import android.view.View;

final class OptionToggleListener implements View.OnClickListener {
    final A_Config config;

    OptionToggleListener(A_Config config) {
        this.config = config;
    }

    @Override
    public final void onClick(View v) {
        this.config.app.settings.soundOn = !this.config.app.settings.soundOn;
        this.config.app.settings.save();
        this.config.updateToggleLabels();
    }
}
