/*
 * Exit button handler: calls onExit if a callback is set, then always dismisses the menu.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class ContextMenuExitListener implements View.OnClickListener
  {
  final ContextMenuDialog dialog;
  ContextMenuExitListener(ContextMenuDialog contextMenuDialog)
    {
  super();dialog=contextMenuDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.listener!=null)
      dialog.listener.onExit();
    dialog.dismiss();
    }
  }
