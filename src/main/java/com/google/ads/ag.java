/*
 * Static helpers: two start background threads running i_2 or j_2 for an activity, and two run
 * short script calls in a WebView through a_2.a, formatted with the US locale. One more checks
 * default shared preferences to see whether stored "drt" data is missing or older than a given
 * interval.
 */
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import java.util.Date;
import java.util.Locale;

public final class ag {

  private static final com.google.ads.internal.a_2 a = (com.google.ads.internal.a_2) com.google.ads.internal.a_2.a.a();

  public static void a(final Activity activity) {
    new Thread(new i_2(activity)).start();
  }

  public static void a(final Activity activity, final WebView web, final String value) {
    new Thread(new j_2(activity, web, value)).start();
  }

  public static void a(final WebView web, final String size) {
    // The size string is inserted unchanged; e.g. "300,250" yields (G_resizeIframe(300,250)).
    com.google.ads.internal.a_2.a(web, String.format(Locale.US, "(G_resizeIframe(%s))", size));
  }

  public static void a(final WebView web, final boolean enabled) {
    com.google.ads.internal.a_2.a(web, String.format(Locale.US, "(G_updatePlusOne(%b))", enabled));
  }

  /**
   * True only when ah.a(context) holds and either "drt" or "drt_ts" is missing or the stored
   * timestamp is older than now minus interval milliseconds; e.g. an interval of 60000 with a
   * timestamp two minutes old gives true.
   */
  public static boolean a(final Context context, final long interval) {
    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context
        .getApplicationContext());
    return ah.a(context)
        && (!sharedPreferences.contains("drt") || !sharedPreferences.contains("drt_ts") || sharedPreferences
            .getLong("drt_ts", 0) < new Date().getTime() - interval);
  }

}
