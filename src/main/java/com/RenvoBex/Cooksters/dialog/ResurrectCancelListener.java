package com.RenvoBex.Cooksters.dialog;

import android.view.View;

/**
 * Cancel button handler: if a callback is set, it reports onDecline and dismisses; with no
 * callback the press does nothing.
 */
final class ResurrectCancelListener implements View.OnClickListener
  {
  final ResurrectDialog dialog;
  ResurrectCancelListener(ResurrectDialog resurrectDialog)
    {
  super();dialog=resurrectDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.callback!=null)
      {
      if(dialog.callback!=null)
        dialog.callback.onDecline();
      dialog.dismiss();
      }
    }
  }
