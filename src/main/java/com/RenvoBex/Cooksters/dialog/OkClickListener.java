/*
 * Confirms EndlessDialog: it reports the dialog's current colorCount to the ColorCountListener, if
 * set, and then dismisses.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class OkClickListener implements View.OnClickListener
{
	OkClickListener(EndlessDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void onClick(View v)
	{
		if (dialog.listener != null)
		{
			dialog.listener.onSelected(dialog.colorCount);
		}
		dialog.dismiss();
	}
	
	final EndlessDialog dialog;
}
