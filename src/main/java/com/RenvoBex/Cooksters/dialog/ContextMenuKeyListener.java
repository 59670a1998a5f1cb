/*
 * Treats Back and Menu in the context menu as a Play click. It acts only on key down, so one press
 * triggers once rather than again on release.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ContextMenuKeyListener implements DialogInterface.OnKeyListener
  {
  final ContextMenuDialog dialog;
  ContextMenuKeyListener(ContextMenuDialog contextMenuDialog)
    {
  super();dialog=contextMenuDialog;
    }
  public final boolean onKey(DialogInterface d, int k,KeyEvent e)
    {
    if(e.getAction()==KeyEvent.ACTION_DOWN)
      {
      if(k==KeyEvent.KEYCODE_BACK || k==KeyEvent.KEYCODE_MENU)
        {
        dialog.playButton.performClick();
        }
      }
    // Returns false, so the key is not consumed.
    return(false);
    }
  }
