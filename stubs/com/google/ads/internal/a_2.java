// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads.internal;

import android.webkit.WebView;

/** Runs scripts in ad pages. */
public class a_2
{
    public static final a_2 a = new a_2();

    /** The shared instance. */
    public Object a ()
    {
        return this;
    }

    /** Runs a script in an ad page; there are no ad pages. */
    public static void a (WebView web, String script)
    {
    }
}
