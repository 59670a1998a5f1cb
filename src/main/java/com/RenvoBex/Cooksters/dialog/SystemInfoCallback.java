/*
 * The two ways out of SystemInfoDialog: confirmed with OK, or closed by key.
 */
package com.RenvoBex.Cooksters.dialog;

public interface SystemInfoCallback
  {
  public void onConfirm();
  public void onDismiss();
  }
