/*
 * Play button handler: calls onPlay if a callback is set, then always dismisses the menu.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class ContextMenuPlayListener implements View.OnClickListener
  {
  final ContextMenuDialog dialog;
  ContextMenuPlayListener(ContextMenuDialog contextMenuDialog)
    {
  super();dialog=contextMenuDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.listener!=null)
      dialog.listener.onPlay();
    dialog.dismiss();
    }
  }
