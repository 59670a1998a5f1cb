/*
 * Base application that creates a DisplayInfo and sets the static debug level before handing over
 * to the subclass through onReady. When debugFlags.enabled is set, an emulator build fingerprint
 * gives level 1. An existing debug file under TextFile's base directory also gives level 1, and a
 * file whose content hashes to the stored digest gives level 2. checkDebugLevel exposes that level
 * to BaseActivity and TaggedObject.
 */
package app.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.File;
import java.security.MessageDigest;

import util.io.TextFile;

public abstract class BaseApplication extends Application {

  /**
   * Returns null for null input and an empty string if the digest cannot be computed; otherwise
   * each digest byte is appended in hexadecimal.
   */
  private static String md5(String input) {
    if (input == null) {
      return null;
    }
    try {

      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.update(input.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuffer hexString = new StringBuffer();
      for (int i=0; i<messageDigest.length; i++) {
        int d = messageDigest[i] & 0xFF;
        hexString.append(Integer.toHexString(d));
      }
      return hexString.toString();
    } catch(Exception e) {
      e.printStackTrace();
      return "";
    }
}
  
  public static boolean checkDebugLevel(boolean minLvl) {
    // true asks for level 2, while false accepts any non-zero level.
    if (minLvl) {
      return debugLevel == 2;       
    } else { 
      return debugLevel > 0;
    }
  }

  //-----------------------------------
  //-----------------------------------

  private static int debugLevel = 0;
  
  /**
   * Read in onCreate, so a subclass must set enabled before super.onCreate runs.
   */
  public final DebugFlags debugFlags = new DebugFlags();
  public DisplayInfo display;

  //-------------------------------------
  //--------------------------------------

  protected final void initScreen() {
    // Sets the design size to 480 by 800; later checkScreenSize and orientation calls reuse it.
    ScreenScale.setupScreen(display, 480, 800);
  }
//-------------------
  
  public final SharedPreferences.Editor getPrefsEditor() {
    return PreferenceManager.getDefaultSharedPreferences(this).edit();
  }

//------------------------------------
  
  @Override
  public void onCreate() {
    super.onCreate();
    display = new DisplayInfo(this);
    // Reset first, so the level depends only on the checks below.
    debugLevel = 0;
    if (debugFlags.enabled) {
      if (Build.FINGERPRINT.startsWith("generic")) {
        debugLevel = 1;
      }
      final String DEBUG_FILE = "/Console.BHP";
      // A null base directory makes the file path resolve from the filesystem root.
      File fl = TextFile.getBaseDir();
      boolean onMemoryCard = !DEBUG_FILE.equals("") ? 
           TextFile.exists((null == fl) ? new File(DEBUG_FILE) : new File(fl,DEBUG_FILE)) : false;
      if (onMemoryCard) {
        debugLevel = 1;
        TextFile flr = new TextFile(TextFile.getBaseDir(), DEBUG_FILE);
        flr.open();
        String hash = flr.readContent();
        flr.close();
        if ("d47794ee7b84de326c56448c134164e2".equals(md5(hash))) {
          debugLevel = 2;
        }
      }
    }
    onReady();
  }

  public abstract void onReady();

}
