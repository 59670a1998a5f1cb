/*
 * Tutorial button handler: calls onTutorial if a callback is set, then always dismisses the menu.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class ContextMenuTutorialListener implements View.OnClickListener
  {
  final ContextMenuDialog dialog;
  ContextMenuTutorialListener(ContextMenuDialog contextMenuDialog)
    {
  super();dialog=contextMenuDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.listener!=null)
      dialog.listener.onTutorial();
    dialog.dismiss();
    }
  }
