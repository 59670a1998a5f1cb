/*
 * Uncaught-exception handler that, once installed, stands in front of the previous default handler
 * and passes each crash on to it. install records the old default and then registers this object.
 * initBuffers allocates a 150-entry LogEntry array on first call, under the same lock.
 */
package app.base;

import util.io.TextFile;

public class CrashHandler extends TaggedObject implements Thread.UncaughtExceptionHandler {

  private static final String  logTag         = TaggedObject.tagFor(CrashHandler.class);

  // ============================
  // ============================
  private boolean disabled        = false;
  private TextFile         logFile         = null;
  //

  protected LogEntry[]        buffers        = null;

  //----------------------
  //----------------------

  public final void disable() {
    disabled = true;
  }

  //---------------------------

  public final synchronized void initBuffers() {
    if (buffers == null) {
      buffers = new LogEntry[150];
    }
  }

  // ----------------
  // ----------------

  private Thread.UncaughtExceptionHandler defaultHandler    = null;

  //------------------

  public final synchronized void install() {
    if (defaultHandler == null) {
      try {
        // The old handler is read before this one replaces it, so crashes can still be forwarded
        // to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
      } catch(SecurityException e) {
        // the handler cannot be replaced here; keep running without it
      }
    }
  }

  //---------------------------------

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // pass the crash on to the handler that was installed before
    if (defaultHandler != null) {
      // With no previous handler recorded, the crash goes no further from here.
      defaultHandler.uncaughtException(thread, ex);
    }
  }

}
