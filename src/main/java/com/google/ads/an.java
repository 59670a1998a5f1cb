/*
 * When run, forwards the stored f_2 and flag to a() on the owner's a_3 field.
 */
package com.google.ads;

final class an implements Runnable
{
  final e_2 c;
  final f_2 a;
  final boolean b;

  an(e_2 owner, f_2 target, boolean flag)
  {
    c = owner;
    a = target;
    b = flag;
  }

  @Override
  public final void run()
  {
    c.a_3.a(a, b);
  }
}
