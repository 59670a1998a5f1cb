/*
 * Save button handler: calls onSave if a callback is set, then always dismisses the menu.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class ContextMenuSaveListener implements View.OnClickListener
  {
  final ContextMenuDialog dialog;
  ContextMenuSaveListener(ContextMenuDialog contextMenuDialog)
    {
  super();dialog=contextMenuDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.listener!=null)
      dialog.listener.onSave();
    dialog.dismiss();
    }
  }
