/*
 * When run, calls s() on the a_3 field of the owner it was given.
 */
package com.google.ads;

final class ap implements Runnable
{
  final e_2 a;

  ap(e_2 owner)
  {
    a = owner;
  }

  @Override
  public final void run()
  {
    a.a_3.s();
  }
}
