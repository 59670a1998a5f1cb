// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.app.Activity;
import android.webkit.WebView;

/** Background task of the ad network; nothing to do. */
public class j_2 implements Runnable
{
    public j_2 (Activity activity, WebView web, String value)
    {
    }

    @Override
    public void run ()
    {
    }
}
