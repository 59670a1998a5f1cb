// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

public final class AdSize
{
    /** The standard banner. */
    public static final AdSize b = new AdSize();

    private AdSize ()
    {
    }
}
