/*
 * Debug switch read by BaseApplication.onCreate; it is off by default, so no debug checks run
 * unless a subclass turns it on.
 */
package app.base;

public final class DebugFlags {

  public boolean enabled;

  //--------------
  //--------------

  public DebugFlags() {
    enabled = false;
  }

}
