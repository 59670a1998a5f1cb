/*
 * Lowers the colour count by one and refreshes, but not below 2; at 2 a press does nothing.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class EndlessMinusListener implements View.OnClickListener
  {
  final EndlessDialog dialog;
  EndlessMinusListener(EndlessDialog endlessDialog)
    {
  super();dialog=endlessDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.colorCount>2)
      {
      dialog.colorCount--;
      dialog.refresh();
      }
    }
  }
