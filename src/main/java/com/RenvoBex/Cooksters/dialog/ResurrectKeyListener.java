package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles Back on key down like the cancel button: reports onDecline if a callback is set, then
 * dismisses. Unlike the button, it dismisses even when no callback is set.
 */
final class ResurrectKeyListener implements DialogInterface.OnKeyListener
  {
  final ResurrectDialog dialog;
  ResurrectKeyListener(ResurrectDialog resurrectDialog)
    {
  super();dialog=resurrectDialog;
    }
  public final boolean onKey(DialogInterface d,int k,KeyEvent e)
    {
    if(e.getAction()==KeyEvent.ACTION_DOWN)
      {
      if(k==KeyEvent.KEYCODE_BACK)
        {
        if(dialog.callback!=null)
          dialog.callback.onDecline();
        dialog.dismiss();
        }
      }
    // Returns false, so the key is not consumed.
    return(false);
    }
  }
