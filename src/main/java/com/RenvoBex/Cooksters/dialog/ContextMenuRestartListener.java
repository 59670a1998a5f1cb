/*
 * Restart button handler: calls onRestart if a callback is set, then always dismisses the menu.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class ContextMenuRestartListener implements View.OnClickListener
  {
  final ContextMenuDialog dialog;
  ContextMenuRestartListener(ContextMenuDialog contextMenuDialog)
    {
  super();dialog=contextMenuDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.listener!=null)
      dialog.listener.onRestart();
    dialog.dismiss();
    }
  }
