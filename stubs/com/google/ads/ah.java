// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.content.Context;

public final class ah
{
    /** Whether the ad network can be asked: never. */
    public static boolean a (Context context)
    {
        return false;
    }
}
