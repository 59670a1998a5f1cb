// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads.util;

/** Checks of the SDK. */
public final class a_2
{
    public static void b (Object value)
    {
    }
}
