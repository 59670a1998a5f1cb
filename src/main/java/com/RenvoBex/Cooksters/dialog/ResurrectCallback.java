/*
 * Lets ResurrectDialog ask whether a resurrection is possible and report a decline.
 */
package com.RenvoBex.Cooksters.dialog;

public interface ResurrectCallback
  {
  public boolean canResurrect();
  public void onDecline();
  }
