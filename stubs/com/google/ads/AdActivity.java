// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.app.Activity;

/**
 * The SDK's screen for opened ads.
 */
public class AdActivity extends Activity
{
    /** Opens an ad action; there are no ads to open. */
    public static void a (com.google.ads.internal.d_2 ad, com.google.ads.internal.e_2 action)
    {
    }
}
