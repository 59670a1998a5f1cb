/*
 * Acts only when the holder's l() returns true: it passes g_3 to a utility call and then calls a()
 * on g_3. Any Throwable is caught and ends the run early, and the final utility call happens only
 * on success.
 */
package com.google.ads;

final class au implements Runnable
{
  final h_2 a;

  au(h_2 adapterHolder)
  {
    a = adapterHolder;
  }

  @Override
  public final void run()
  {
    if (a.l())
    {
      com.google.ads.util.a_2.b(a.g_3);
      try
      {
        a.g_3.a();
      }
      catch (Throwable t)
      {
        com.google.ads.util.b_2.d();
        return;
      }
      com.google.ads.util.b_2.a();
    }
  }
}
