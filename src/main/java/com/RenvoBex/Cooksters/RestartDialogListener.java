package com.RenvoBex.Cooksters;

import android.app.AlertDialog;
import android.view.View;

final class RestartDialogListener implements View.OnClickListener {
    final A_Config config;

    RestartDialogListener(A_Config config) {
        this.config = config;
    }

    @Override
    public final void onClick(View v) {
        // The configuration activity serves as the dialog's context.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.config);
        dialog.setTitle(R.string.restartGameDialog_title);
        dialog.setMessage(R.string.restartGameDialog_message);
        dialog.setNegativeButton(R.string.restartGameDialog_buttonNegative, new CancelRestartListener(this));
        dialog.setPositiveButton(R.string.restartGameDialog_buttonPositive, new ConfirmRestartListener(this));
        dialog.show();
    }
}
