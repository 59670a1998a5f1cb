/*
 * Wraps the window manager's default display for a context and caches it, so size and metrics
 * queries reuse one Display until refreshDisplay fetches it again. ScreenScale calls
 * refreshDisplay before reading width, height and orientation, so its scales follow the current
 * screen.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayInfo {

  private static final String  tag = TaggedObject.tagFor(DisplayInfo.class);

  //=======================================
  //=======================================

  final WindowManager windowManager;
  final Context context;

  //-------------------------------

  Display             display         = null;

  //-------------------------------
  //-------------------------------

  public DisplayInfo(Context ctx) {
    context       = ctx;
    windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
  }

  //-------------------------------
  //-------------------------------


  private Display getDisplay(boolean refresh) {
    // A null cache or refresh set to true fetches the display again; otherwise the cached object
    // is reused.
    if (display == null || refresh) {
      display = windowManager.getDefaultDisplay();
    }
    return display;
  }

//-------------

  public final void refreshDisplay() {
    getDisplay(true);
  }

//-------------

  public final int getWidth() {
    Display d = getDisplay(false);
      return d.getWidth();
  }
  //-------------

  public final int getHeight() {
    Display d = getDisplay(false);
      return d.getHeight();
  }

  //-------------

  public final int getOrientation() {
    // an undefined configuration orientation is derived from the display size
    int orientation = context.getResources().getConfiguration().orientation;
    // Reads the cached display field directly, so it depends on an earlier fetch such as the
    // refreshDisplay in setupScreen. For example, 800 by 480 gives landscape and 480 by 800 gives
    // portrait.
    if (orientation == Configuration.ORIENTATION_UNDEFINED) {
      if (display.getWidth() == display.getHeight()) {
        orientation = Configuration.ORIENTATION_SQUARE;
      } else {
        if (display.getWidth() < display.getHeight()) {
          orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
          orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
      }
    }
    return orientation;
  }

  //-------------

  public final DisplayMetrics getMetrics() {
    // A new DisplayMetrics is filled on each call, so every caller gets its own object.
    DisplayMetrics dm = new DisplayMetrics();
    getDisplay(false).getMetrics(dm);
    return dm;
  }

}
