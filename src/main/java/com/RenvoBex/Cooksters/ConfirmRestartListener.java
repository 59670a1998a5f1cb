/*
 * Handles confirmation of a game restart. It subtracts a configured cost from a stored experience
 * balance, with the result floored at zero. It then clears the game settings, writes the cleared
 * state back under the story key and hides the restart button.
 */
package com.RenvoBex.Cooksters;

import android.content.DialogInterface;
import android.view.View;
import app.settings.EditorWriter;
import billing.PreferenceKeys;
import storage.BlobRecord;

final class ConfirmRestartListener implements DialogInterface.OnClickListener {
    final RestartDialogListener listener;

    ConfirmRestartListener(RestartDialogListener parent) {
        this.listener = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long resetValue = 0;
        EditorWriter editor;
        String rescueKey = PreferenceKeys.key("UsedExp");
        BillingService billing = this.listener.config.app.billing;
        // When no record exists under the key there is no balance to charge, but the settings are
        // still reset below.
        BlobRecord pref = BillingService.getDatabase().records.findByKey(rescueKey);
        if (pref != null) {
            long balance = pref.getData().readLong();
            long cost = this.listener.config.settings.values.getValue(7);
            long updated = balance - cost;
            // A negative balance is never stored: 30 minus a cost of 50 gives -20, which is
            // replaced by 0.
            if (updated < 0) {
                updated = resetValue;
            }
            pref.reset();
            pref.getData().writeLong(updated);
            pref.save();
        }

        this.listener.config.settings.reset();
        editor = new EditorWriter(this.listener.config, this.listener.config.getPrefsEditor());
        this.listener.config.settings.save(editor, "JewelTetris_Story");
        this.listener.config.restartButton.setVisibility(View.GONE);
    }
}
