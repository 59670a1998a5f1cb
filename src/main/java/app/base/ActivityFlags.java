/*
 * Holds the window options that BaseActivity.onCreate reads once: title bar, progress indicators,
 * status bar and keep-screen-on, with defaults set by the constructor.
 */
package app.base;

public final class ActivityFlags {

  //============================
  //==========================

  public boolean showTitle;

  public boolean progressBar;

  public boolean showStatusBar;

  //-------------

  public boolean keepScreenOn;

  //-----------------------
  //-----------------------

  public ActivityFlags() {
    progressBar   = false;
    showStatusBar = true;
    showTitle     = true;
    keepScreenOn  = false;
  }

}
