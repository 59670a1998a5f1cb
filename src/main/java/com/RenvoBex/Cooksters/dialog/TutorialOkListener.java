/*
 * OK button handler: calls onFinished if a callback was given, then always dismisses the tutorial.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class TutorialOkListener implements View.OnClickListener
  {
  final TutorialDialog dialog;
  private final TutorialCallback listener;
  TutorialOkListener(TutorialDialog d,TutorialCallback c)
    {
  super();dialog=d;
  listener=c;
    }
  public final void onClick(View view)
    {
    if(listener!=null)
      listener.onFinished();
    dialog.dismiss();
    }
  }
