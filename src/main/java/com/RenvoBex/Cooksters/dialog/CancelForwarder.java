/*
 * Cancel listener that keeps a LicenseDialog and an optional DialogMarker callback, both given at
 * construction.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;

final class CancelForwarder implements DialogInterface.OnCancelListener
  {
  private final DialogMarker callback;
  final LicenseDialog dialog;
  CancelForwarder(LicenseDialog licenseDialog, DialogMarker c)
    {
  super();dialog=licenseDialog;
    callback=c;
    }
  public final void onCancel(DialogInterface d)
    {
    if(callback!=null)
      {
      }
    }
  }
