/*
 * Keeps process-wide static scale factors that map a design size onto the real screen, plus dpi
 * values, and converts values through numeric keys. setupScreen records the screen's short and
 * long sides and derives portrait factors from them and the design size. It then assigns those
 * factors to horizontal and vertical according to orientation and picks currentScale by scaleMode.
 * checkScreenSize repeats this only when the screen size changed, and initScreenOrientation
 * reapplies it for a new orientation. scaleX, scaleY and scaleByCurrent read the factors, and
 * addCustomScale registers extra pairs under keys from 1000.
 */
package app.base;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenScale {

  private static final byte   FIT               = 0;
  private static final byte   WIDTH             = 1;
  private static final byte   PRIMARY           = 2;
  private static final byte   SECONDARY         = 3;

  //================================
  //================================

  private static byte     scaleMode         = FIT;

  public  static int      designWidth       = 480;
  public  static int      designHeight      = 320;

  /**
   * Short and long side of the screen from the last setupScreen; checkScreenSize compares against
   * them.
   */
  private static int      declaredMajor;
  private static int      declaredMinor;

  /**
   * Portrait-based factors: short side over designWidth and long side over designHeight.
   */
  private static float    portraitScaleX    = 1.0f;
  private static float    portraitScaleY    = 1.0f;

  private static float    dpiX              = 1.0f;
  private static float    dpiY              = 1.0f;

  private static float    inverseDpiX       = 1.0f;
  private static float    inverseDpiY       = 1.0f;

  /**
   * The key that 101 stands for; it is 100 until setupScreen sets it to 0.
   */
  private static byte     defaultScaleKey   = 100;

  private static boolean  landscape         = false;

  private static float    horizontalScale    = 1.0f;

  private static float    verticalScale    = 1.0f;

  private static float    currentScale      = 1.0f;

  private static float    minScale          = 1.0f;

  private static float    maxScale          = 1.0f;

  private static float    horizontalDpi  = 1.0f;

  private static float    verticalDpi = 1.0f;

  private static float    horizontalInverseDpi       = 1.0f;

  private static float    verticalInverseDpi      = 1.0f;

  private static final String tag     = TaggedObject.tagFor(ScreenScale.class);

  //================================
  //================================

  // -------------------------
  // -------------------------

  // keys from 1000 on select a scale added with addCustomScale(...)

  public static float scaleX(float in, int type) {
    // After setupScreen, defaultScaleKey is 0, so key 101 scales by horizontalScale here and by
    // verticalScale in scaleY. Unlisted keys, and custom keys at or beyond 1000 plus customCount,
    // multiply by 1.0.
    if (type == 101) { type = defaultScaleKey; }
    float value;
    if (type >= 1000 && (type - 1000) < customCount) {
      value = customScalesX[type - 1000];
    } else { switch(type) {
      case 0:       case 1:       case 6:       case 11: value = horizontalScale;
      break;
    case 8:       case 9: value = verticalScale;
      break;
    case 3:       case 4: case 10: value = currentScale;
      break;
    case 14: case 15: value = horizontalDpi;
      break;
    case 17:       case 18: value = horizontalInverseDpi;
      break;

    case 12:  value = minScale;
      break;
    case 13: value = maxScale;
      break;

    default: value = 1.0f;
    }}
    return in * value;
  }

  // -------------------------------
  // -------------------------------

  private static int     customCount  = 0;
  private static float[] customScalesX = null;
  private static float[] customScalesY = null;

  // -------------------------
  // -------------------------

  public static float scaleY(float in, int type) {
    if (type == 101) { type = defaultScaleKey; }
    float value;
    if (type >= 1000 && (type-1000) < customCount) {
      value = customScalesY[type-1000];
    } else { switch(type) {
    // The key sets differ from scaleX: keys 6 and 7 use horizontalScale on this axis too, so key 6
    // scales both axes by the horizontal factor, while key 1 leaves y unchanged.
    case 0:             case 2:             case 8:  case 10:
      value = verticalScale;
      break;
    case 3:               case 5:              case 11:
      value = currentScale;
      break;
    case 6:               case 7:
      value = horizontalScale;
      break;
    case 14:             case 16:
      value = verticalDpi;
      break;
    case 17:             case 19:
      value = verticalInverseDpi;
      break;
    case 12:  value = minScale;
    break;
    case 13: value = maxScale;
    break;
    default:
      value = 1.0f;
    }}
    return in * value;
  }

  // -------------------------
  // -------------------------

  public static int addCustomScale( float scaleX, float scaleY) {
    // Each call grows both arrays by one and copies the old entries, so the first pair gets key
    // 1000 and the second 1001.
    customCount++;
    float[] tmp = customScalesX;
    customScalesX = new float[customCount];
    for (int i=0; i<customCount-1; ++i) {
      customScalesX[i] = tmp[i];
    }
    tmp = customScalesY;
    customScalesY = new float[customCount];
    for (int i=0; i<customCount-1; ++i) {
      customScalesY[i] = tmp[i];
    }
    customScalesX[customCount-1] = scaleX;
    customScalesY[customCount-1] = scaleY;
    return 1000 + (customCount-1);
  }

  // -------------------------
  // -------------------------

  // type 100 leaves the value unscaled

  public static float scaleByCurrent(float in, int type) {
    // Before setupScreen, key 101 maps to 100 and leaves the value unscaled; afterwards it maps to
    // 0 and multiplies by currentScale.
    if (type == 101) { type = defaultScaleKey; }
    switch(type) {
    case 100: break;
    default: in = in * currentScale;
    }
    return in;
  }

  // -------------------------
  // -------------------------

  private static void updateCurrentScale() {
    switch(scaleMode) {
    // FIT takes the smaller factor so content fits both sides, and WIDTH takes the larger one.
    case FIT:       currentScale = minScale; break;
    case WIDTH:     currentScale = maxScale; break;
    case PRIMARY:   currentScale = horizontalScale; break;
    case SECONDARY: currentScale = verticalScale; break;
    }
  }

  // -------------------------
  // -------------------------

  public static void checkScreenSize(final DisplayInfo display) {
    display.refreshDisplay();
    int major;
    int minor;
    // Sides are sorted, so a rotation alone does not count as a size change.
    if (display.getWidth() > display.getHeight()) {
      major = display.getWidth();
      minor = display.getHeight();
    } else {
      major = display.getHeight();
      minor = display.getWidth();
    }
    if (minor != declaredMinor || major != declaredMajor) {
      setupScreen(display, designWidth, designHeight);
    }
  }

  // -------------------------
  // -------------------------

  public static void initScreenOrientation(final DisplayInfo display, final int orientation) {
    display.refreshDisplay();
    setupScreen(display, designWidth, designHeight);
    // Any value other than portrait, including square or undefined, is treated as landscape. It
    // overrides the mapping setupScreen chose from the display's own orientation.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      setPortraitScaling();
    } else {
      setLandscapeScaling();
    }
  }

  // -------------------------
  // -------------------------

  static void setupScreen(final DisplayInfo display, int newDesignWidth, int newDesignHeight) {
    // Resetting the key makes 101 behave like 0 from now on.
    defaultScaleKey = 0;
    designWidth      = newDesignWidth;
    designHeight     = newDesignHeight;
    int orientation;
    display.refreshDisplay();
    orientation = display.getOrientation();
    int realWidth  = display.getWidth();
    int realHeight = display.getHeight();
    if (realHeight < realWidth) {
      declaredMinor = realHeight;
      declaredMajor  = realWidth;
    } else {
      declaredMinor = realWidth;
      declaredMajor  = realHeight;
    }
    // Example with a 480 by 800 design on a 720 by 1280 screen: portraitScaleX is 1.5,
    // portraitScaleY is 1.6, minScale is 1.5 and maxScale is 1.6. In landscape, horizontalScale
    // becomes 1.6 and verticalScale 1.5.
    if (declaredMinor != designWidth) {
      portraitScaleX = ((float)declaredMinor) / designWidth;
    } else {
      portraitScaleX = 1.0f;
    }
    if (declaredMajor != designHeight) {
      portraitScaleY = ((float)declaredMajor) / designHeight;
    }
    else {
      portraitScaleY = 1.0f;
    }

    minScale = Math.min(portraitScaleX, portraitScaleY);
    maxScale = Math.max(portraitScaleX, portraitScaleY);
    DisplayMetrics dm = display.getMetrics();
    if (dm != null) {
      // dpiX ends up as the smaller density and dpiY as the larger, matching the portrait-based
      // factors.
      if (dm.ydpi > dm.xdpi) {
        dpiX  = dm.xdpi;
        dpiY  = dm.ydpi;
      } else {
        dpiX = dm.ydpi;
        dpiY = dm.xdpi;
      }
    }
    inverseDpiX = 1 / dpiX;
    inverseDpiY = 1 / dpiY;
    // The dpi values are set before the orientation scaling copies them.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setLandscapeScaling();
    } else {
      setPortraitScaling();
    }
  }

  // -------------------------
  // -------------------------

  private static void setPortraitScaling() {
    landscape     = false;
    horizontalScale = portraitScaleX;
    verticalScale = portraitScaleY;
    horizontalDpi = dpiX;
    verticalDpi = dpiY;
    horizontalInverseDpi   = inverseDpiX;
    verticalInverseDpi = inverseDpiY;
    // currentScale is chosen again after each mapping, because PRIMARY and SECONDARY depend on
    // which factor is horizontal.
    updateCurrentScale();
  }

  // -------------------------
  // -------------------------

  private static void setLandscapeScaling() {
    // Swaps the portrait factors and densities, so the horizontal axis takes the long-side values.
    landscape    = true;    horizontalScale = portraitScaleY;
    verticalScale = portraitScaleX;
    horizontalDpi = dpiY;
    verticalDpi = dpiX;
    horizontalInverseDpi   = inverseDpiY;
    verticalInverseDpi  = inverseDpiX;
    updateCurrentScale();
  }

}
