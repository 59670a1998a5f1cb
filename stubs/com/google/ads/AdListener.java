// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import com.google.ads.AdRequest.ErrorCode;

public interface AdListener
{
    /** The ad arrived. */
    void a (Ad ad);

    void onFailedToReceiveAd (Ad ad, ErrorCode errorCode);

    /** The ad opened a screen. */
    void b (Ad ad);

    /** The ad's screen was dismissed. */
    void c (Ad ad);

    /** The ad sent the user out of the app. */
    void d (Ad ad);
}
