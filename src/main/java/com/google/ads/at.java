/*
 * When run, it only makes a utility call if the owner's e() check on the stored h_2 returns true;
 * otherwise it calls a_3.a with the view, the h_2, the target and false.
 */
package com.google.ads;

import android.view.View;

final class at implements Runnable
{
  final e_2 d;
  final h_2 a;
  final View b;
  final f_2 c;

  at(e_2 owner, h_2 adapterInfo, View view, f_2 target)
  {
    d = owner;
    a = adapterInfo;
    b = view;
    c = target;
  }

  @Override
  public final void run()
  {
    if (d.e(a))
    {
      com.google.ads.util.b_2.a();
    }
    else
    {
      d.a_3.a(b, a, c, false);
    }
  }
}
