// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads.util;

/** The SDK's log; nothing is logged. */
public final class b_2
{
    public static void a ()
    {
    }

    public static void d ()
    {
    }
}
