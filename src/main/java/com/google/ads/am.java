/*
 * Runs e_2.access$100 with the stored c_2 and request, then calls e_2.access$300 while holding the
 * lock on the owner's e field.
 */
package com.google.ads;

final class am implements Runnable
{
  final e_2 c;
  final c_2 a;
  final AdRequest b;

  am(e_2 owner, c_2 listener, AdRequest request)
  {
    c = owner;
    a = listener;
    b = request;
  }

  @Override
  public final void run()
  {
    e_2.access$100(c, a, b);
    synchronized (c.e)
    {
      e_2.access$300(c);
    }
  }
}
