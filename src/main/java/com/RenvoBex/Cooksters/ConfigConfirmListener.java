/*
 * On click, marks the settings as changed, hands back an OK result, then finishes the config
 * screen and applies the shared transition.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;
import android.view.View;

import ui.transition.TransitionHelper;

final class ConfigConfirmListener implements View.OnClickListener {

    final A_Config config;


    ConfigConfirmListener(A_Config config) {
        this.config = config;
    }


    @Override
    public final void onClick(View v) {
        config.app.settings.changed = true;
        // Destroy the activity after providing the result object:
        config.setResult(Activity.RESULT_OK);
        config.finish();
        // The transition is applied right after finish() so it accompanies this screen closing.
        TransitionHelper.getInstance().applyTransition(config);
    }

}
