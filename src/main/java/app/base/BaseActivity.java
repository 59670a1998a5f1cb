/*
 * Base activity that turns framework lifecycle callbacks into abstract hooks and applies window
 * options from flags. onCreate applies the flags, builds a DisplayInfo and lets ScreenScale
 * recompute its scales if the screen size changed, then calls setupViews and restoreState. A
 * configuration change refreshes the scales before onScreenChanged runs. The other callbacks
 * forward to start, restart, resume, pause, stopping and release, and key presses reach onKey with
 * a byte for down or up. The remaining methods are helpers for toasts, the soft keyboard,
 * launching activities and the default preferences.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity extends Activity {

  public static boolean isDebugMode() {
    // True only when the application debug level is exactly 2; level 1 is not enough.
    return BaseApplication.checkDebugLevel(true);
  }
  
  //=============================================
  //=============================================

  private final static String                 tag                  = TaggedObject.tagFor(BaseActivity.class);
  /**
   * Read only in onCreate, after super.onCreate, so a subclass must change these before then, for
   * example in its constructor; later changes do not reach the window.
   */
  public final ActivityFlags flags = new ActivityFlags();
  /**
   * Created in onCreate and handed to ScreenScale; it is null until onCreate has run.
   */
  public DisplayInfo display;
  public abstract void onScreenChanged(Configuration newConfig);
  /**
   * type is 0 for key down and 1 for key up; the return value goes back to the framework as the
   * handled result.
   */
  public abstract boolean onKey(byte type, int keyCode);
  public abstract void restoreState(Bundle bundle);
  public abstract void saveState(Bundle bundle);
  public abstract void setupViews();
  public abstract void release();
  public abstract void start();
  public abstract void restart();
  public abstract void resume();
  public abstract void pause();
  public abstract void stopping();
 
  //=======================
  //=======================
  
  public final void showToast(String message) {
    Toasts.showToast(this, message);
  }

  //---------------------

  public final void showToast(int resId) {
    Toasts.showToast(this, resId);
  }

  //--------------------

  public final void hideKeyboard(IBinder windowToken) {
    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flags 0 hides the keyboard for the window identified by windowToken, even if it was shown
    // explicitly.
    imm.hideSoftInputFromWindow(windowToken, 0);
  }

  //--------------------

  public final void launch(Class targetActivityClass) {
    startActivity(new Intent(this.getApplicationContext(), targetActivityClass));
  }

  //--------------------

  public final void launchForResult(Class targetActivityClass, int requestCode, Bundle params) {
    Intent it = new Intent(this.getApplicationContext(), targetActivityClass);
    // A null params bundle starts the activity with no extras.
    if (params != null) {
      it.putExtras(params);
    }
    startActivityForResult(it,requestCode);
  }

  //--------------------

  public final SharedPreferences getPrefs() {
    return PreferenceManager.getDefaultSharedPreferences(this);
  }

  //---------------------

  public final SharedPreferences.Editor getPrefsEditor() {
    return getPrefs().edit();
  }

  //=====================
  //=====================

  // - Configuration -

  public BaseActivity() {
  }

  //-------------------

  @Override
  public LayoutInflater getLayoutInflater() {
    LayoutInflater inflater;
    // Returns the system inflater service rather than the inflater of this activity's window.
    inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    return inflater;
  }

  // - Life cycle -


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Scales are recomputed for the new orientation first, so onScreenChanged already sees the
    // updated ScreenScale values.
    ScreenScale.initScreenOrientation(display,newConfig.orientation);
    onScreenChanged(newConfig);
    super.onConfigurationChanged(newConfig);
  }

  //------------------------

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features have to be requested before any content is set, which is why the flags are
    // applied here, ahead of setupViews.
    if (!flags.showTitle) { requestWindowFeature(Window.FEATURE_NO_TITLE); }
    if (flags.progressBar) {
      requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
      requestWindowFeature(Window.FEATURE_PROGRESS);
    }
    if (!flags.showStatusBar) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    if (flags.keepScreenOn) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    display = new DisplayInfo(this);
    // Recomputes the static scales only when the sorted screen sides differ from the last recorded
    // ones, so another activity on the same screen keeps them.
    ScreenScale.checkScreenSize(display);
    setupViews();
    // On recreation restoreState runs here after setupViews and again from onRestoreInstanceState,
    // so it receives the same bundle twice.
    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
    }
  }

  //-------------------------

  @Override
  public void onDestroy() {
    release();
    super.onDestroy();
  }

  //-------------------------

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // super is not called, so onKey alone decides what a key does and what is returned.
    return onKey((byte) 0,keyCode);
  }

  //--------------------------

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return onKey((byte) 1,keyCode);
  }

  //--------------------------

  @Override
  protected void onPause() {
    super.onPause();
    pause();
  }

  //---------------------------

  @Override
  protected void onRestart() {
    super.onRestart();
    restart();
  }

  @Override
  public void onRestoreInstanceState(Bundle bundle) {
    super.onRestoreInstanceState(bundle);
    restoreState(bundle);
  }

  @Override
  protected void onResume() {
    super.onResume();
    resume();
  }
  @Override
  public void onSaveInstanceState(Bundle bundle) {
    // saveState writes into the bundle before super adds the framework's own state.
    saveState(bundle);
    super.onSaveInstanceState(bundle);
  }

  @Override
  protected void onStart() {
    super.onStart();
    start();
  }

  //-------------------------

  @Override
  protected void onStop() {
    // Teardown hooks (stopping here, release in onDestroy) run before their super calls, while
    // start, restart and resume run after theirs.
    stopping();
    super.onStop();
  }

}
