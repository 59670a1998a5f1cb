/*
 * Parses the platform API level once at class load, so callers such as Toasts can compare it as an
 * int.
 */
package app.base;

//========================

public final class SdkVersion {

  public static final  int sdkLevel;

  //--------------

  static {
    sdkLevel = Integer.parseInt(android.os.Build.VERSION.SDK);
  }

}
