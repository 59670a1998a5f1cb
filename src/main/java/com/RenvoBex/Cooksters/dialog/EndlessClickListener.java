package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class EndlessClickListener implements View.OnClickListener
{
	EndlessClickListener(EndlessFinishDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * Confirms and then dismisses, the same outcome as Back or Menu.
	 */
	public final void onClick(View v)
	{
		// Without a listener, a click only dismisses.
		if (dialog.listener != null)
		{
			dialog.listener.onConfirm();
		}
		// Dismissal comes after confirmation, so the listener runs while the dialog still shows.
		dialog.dismiss();
	}
	
	final EndlessFinishDialog dialog;
}
