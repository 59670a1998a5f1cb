// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

/** Handler of an ad page's message. */
public interface n_2
{
    void a (com.google.ads.internal.d_2 ad, HashMap params, WebView view);
}
