/*
 * Makes a Back or Menu key-down behave like the OK button: it calls the FinishCallback if one is
 * set and dismisses the dialog. It still returns false, so the key event is not consumed.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CampaignFinishKeyListener implements DialogInterface.OnKeyListener
{
    CampaignFinishKeyListener(CampaignFinishDialog dialog)
    {
        this.dialog = dialog;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        if(event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU))
        {
            if(dialog.listener != null)
                dialog.listener.onFinish();
            dialog.dismiss();
        }
        return false;
    }

    final CampaignFinishDialog dialog;
}
