package com.RenvoBex.Cooksters;

import android.view.View;

final class ShowDialogListener implements View.OnClickListener {
    final A_Config config;

    ShowDialogListener(A_Config config) {
        this.config = config;
    }

    @Override
    public final void onClick(View v) {
        // Dialog id 1000 is handled by A_Config.
        this.config.showDialog(1000);
    }
}
