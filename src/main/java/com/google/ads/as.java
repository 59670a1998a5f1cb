/*
 * When run, passes the stored c_2 to b() on the owner's a_3 field.
 */
package com.google.ads;

final class as implements Runnable
{
  final e_2 b;
  final c_2 a;

  as(e_2 owner, c_2 error)
  {
    b = owner;
    a = error;
  }

  @Override
  public final void run()
  {
    b.a_3.b(a);
  }
}
