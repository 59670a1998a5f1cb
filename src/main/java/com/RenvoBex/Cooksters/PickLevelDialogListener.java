/*
 * Dialog callback for the level picker where confirm and dismiss both close the dialog and then
 * call onDialogClosed.
 */
package com.RenvoBex.Cooksters;

import com.RenvoBex.Cooksters.dialog.SystemInfoCallback;

final class PickLevelDialogListener
		implements SystemInfoCallback {
	final A_PickLevel level;

	PickLevelDialogListener(A_PickLevel level) {
		this.level = level;
	}

	public final void onConfirm() {
		level.dialog.dismiss();
		level.onDialogClosed();
	}

	public final void onDismiss() {
		level.dialog.dismiss();
		level.onDialogClosed();
	}
}
