// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdRequest.ErrorCode;

/**
 * A banner view that stays empty.
 */
public class AdView extends View implements Ad
{
    private AdListener listener;

    public AdView (Activity activity, AdSize adSize, String adUnitId)
    {
        super(activity);
    }

    public void setAdListener (AdListener adListener)
    {
        listener = adListener;
    }

    /** Whether an ad is loaded: never. */
    public boolean b ()
    {
        return false;
    }

    /** Destroys the view's ad. */
    public void a ()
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
