// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.app.Activity;

/** Background task of the ad network; nothing to do. */
public class i_2 implements Runnable
{
    public i_2 (Activity activity)
    {
    }

    @Override
    public void run ()
    {
    }
}
