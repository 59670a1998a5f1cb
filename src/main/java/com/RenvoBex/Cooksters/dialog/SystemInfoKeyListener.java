/*
 * Back or Menu on key down closes the info dialog, calling onDismiss first if a callback is set.
 * The dialog is dismissed whether or not a callback exists.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SystemInfoKeyListener implements DialogInterface.OnKeyListener
  {
  final SystemInfoDialog dialog;
  SystemInfoKeyListener(SystemInfoDialog systemInfoDialog)
    {
  super();dialog=systemInfoDialog;
    }
  public final boolean onKey(DialogInterface d,int k,KeyEvent e)
    {
    if(e.getAction()==KeyEvent.ACTION_DOWN)
      {
      if(k==KeyEvent.KEYCODE_BACK || k==KeyEvent.KEYCODE_MENU)
        {
        if(dialog.callback!=null)
          dialog.callback.onDismiss();
        dialog.dismiss();
        }
      }
    // Returns false, so the key is not consumed.
    return(false);
    }
  }
