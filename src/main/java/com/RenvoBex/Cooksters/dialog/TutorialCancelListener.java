/*
 * Calls onFinished when the tutorial dialog is cancelled, for example with Back. Leaving without
 * pressing OK still notifies the callback.
 */
package com.RenvoBex.Cooksters.dialog;

import android.content.DialogInterface;

final class TutorialCancelListener implements DialogInterface.OnCancelListener
  {
  final TutorialDialog dialog;
  private final TutorialCallback listener;
  TutorialCancelListener(TutorialDialog d,TutorialCallback c)
    {
  super();dialog=d;
  listener=c;
    }
  public final void onCancel(DialogInterface d)
    {
    if(listener!=null)
      listener.onFinished();
    }
  }
