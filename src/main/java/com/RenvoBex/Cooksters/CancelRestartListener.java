/*
 * Receives the restart dialog's negative-button clicks; its handler does nothing, so choosing it
 * only closes the dialog.
 */
package com.RenvoBex.Cooksters;

import android.content.DialogInterface;

final class CancelRestartListener implements DialogInterface.OnClickListener {
    final RestartDialogListener listener;

    CancelRestartListener(RestartDialogListener parent) {
        this.listener = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
