/*
 * Actions a ContextMenuDialog reports, one for each menu button.
 */
package com.RenvoBex.Cooksters.dialog;

public interface ContextMenuCallback
  {
  public void onPlay();
  public void onTutorial();
  public void onSave();
  public void onRestart();
  public void onExit();
  
  }
