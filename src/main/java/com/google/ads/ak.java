/*
 * Dialog click listener that, whichever button was pressed, builds a single-entry map under key
 * "u". It passes this map, with the action name "intent", to AdActivity.a along with the object it
 * was given at construction.
 */
package com.google.ads;

import android.content.DialogInterface;

import java.util.HashMap;

final class ak implements DialogInterface.OnClickListener
{
  private com.google.ads.internal.d_2 a;

  public ak(final com.google.ads.internal.d_2 ad)
  {
    a = ad;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("u", "market://details?id=com.google.android.apps.plus");
    AdActivity.a(a, new com.google.ads.internal.e_2("intent", map));
  }
}
