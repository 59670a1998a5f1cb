/*
 * Receives a name that NameInputDialog's OK button has accepted.
 */
package com.RenvoBex.Cooksters.dialog;

public interface NameInputCallback
  {
  public void onNameEntered(String s);
  }
