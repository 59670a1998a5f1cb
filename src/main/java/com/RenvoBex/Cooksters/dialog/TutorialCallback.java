/*
 * Told when the player leaves TutorialDialog, by OK or by cancelling.
 */
package com.RenvoBex.Cooksters.dialog;

public interface TutorialCallback
  {
  public void onFinished();
  }
