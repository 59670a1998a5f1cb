package com.RenvoBex.Cooksters.dialog;

import android.view.View;

/**
 * OK button handler: calls onConfirm when a callback is set, then always dismisses the info
 * dialog.
 */
final class SystemInfoOkListener implements View.OnClickListener
  {
  final SystemInfoDialog dialog;
  SystemInfoOkListener(SystemInfoDialog systemInfoDialog)
    {
  super();dialog=systemInfoDialog;
    }
  public final void onClick(View view)
    {
    if(dialog.callback!=null)
      {
      dialog.dontShowCheck.isChecked();
      dialog.callback.onConfirm();
      }
    dialog.dismiss();
    }
  }
