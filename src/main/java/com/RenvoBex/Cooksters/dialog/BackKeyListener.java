/*
 * Dismisses the EndlessDialog it was built with when Back or Menu is pressed down, without calling
 * any listener. It returns false, so the event is left unconsumed and the dialog's default key
 * handling still runs.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
	BackKeyListener(EndlessDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU))
			{
				this.dialog.dismiss();
			}
		}
		return false;
	}
	
	final EndlessDialog dialog;
}
