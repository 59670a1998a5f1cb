/*
 * Back or Menu key-down on the endless finish dialog calls the ActionCallback, if set, and
 * dismisses the dialog. It returns false, so the event stays unconsumed.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class EndlessKeyListener implements DialogInterface.OnKeyListener
{
	EndlessKeyListener(EndlessFinishDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU))
			{
				if (dialog.listener != null)
				{
					dialog.listener.onConfirm();
				}
				dialog.dismiss();
			}
		}
		return false;
	}
	
	final EndlessFinishDialog dialog;
}
