/*
 * Raises the colour count by one and refreshes, up to 6; at 6 a press does nothing.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class EndlessPlusListener implements View.OnClickListener
  {
  final EndlessDialog dialog;
  EndlessPlusListener(EndlessDialog endlessDialog)
    {
  super();dialog=endlessDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.colorCount<6)
      {
      dialog.colorCount++;
      dialog.refresh();
      }
    }
  }
