/*
 * Check box listener for SystemInfoDialog, holding the dialog it was created for.
 */
package com.RenvoBex.Cooksters.dialog;

import android.widget.CompoundButton;

final class SystemInfoCheckListener implements CompoundButton.OnCheckedChangeListener
  {
  final SystemInfoDialog dialog;
  SystemInfoCheckListener(SystemInfoDialog systemInfoDialog)
    {
  super();dialog=systemInfoDialog;
    }
  public final void onCheckedChanged(CompoundButton button,boolean checked)
    {
    }
  }
