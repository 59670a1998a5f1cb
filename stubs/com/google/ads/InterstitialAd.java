// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.app.Activity;

import com.google.ads.AdRequest.ErrorCode;

/**
 * A full-screen ad that never loads.
 */
public class InterstitialAd implements Ad
{
    private AdListener listener;

    public InterstitialAd (Activity activity, String adUnitId)
    {
    }

    public void setAdListener (AdListener adListener)
    {
        listener = adListener;
    }

    /** Whether an ad is loaded: never. */
    public boolean a ()
    {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void b ()
    {
    }

    /** Destroys the ad. */
    public void c ()
    {
        listener = null;
    }

    public void loadAd (AdRequest request)
    {
        if (listener != null) {
            // Heard inside loadAd; the SDK answers it later.
            listener.onFailedToReceiveAd(this, ErrorCode.NO_FILL);
        }
    }
}
