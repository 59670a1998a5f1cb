/*
 * When run, calls a() on the owner's a_3 field with the stored view, the owner's b field, the
 * target and true.
 */
package com.google.ads;

import android.view.View;

final class ao implements Runnable
{
  final e_2 c;
  final View a;
  final f_2 b;

  ao(e_2 owner, View view, f_2 target)
  {
    c = owner;
    a = view;
    b = target;
  }

  @Override
  public final void run()
  {
    c.a_3.a(a, c.b, b, true);
  }
}
