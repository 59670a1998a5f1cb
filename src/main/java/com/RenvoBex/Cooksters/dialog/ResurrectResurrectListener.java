package com.RenvoBex.Cooksters.dialog;

import android.view.View;

/**
 * Resurrect button handler; it leaves to tryResurrect the choice of whether the dialog closes.
 */
final class ResurrectResurrectListener implements View.OnClickListener
  {
  final ResurrectDialog dialog;
  ResurrectResurrectListener(ResurrectDialog resurrectDialog)
    {
  super();dialog=resurrectDialog;
    }
  public final void onClick(View view)
    {
    dialog.tryResurrect();
    }
  }
