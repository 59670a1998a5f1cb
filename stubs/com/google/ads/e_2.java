// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

/** Mediation state of an ad. */
public class e_2
{
    public final Object e = new Object();
    public h_2 b;
    public com.google.ads.internal.d_2 a_3 = new com.google.ads.internal.d_2();

    /** Whether the adapter is not the current one. */
    public boolean e (h_2 adapter)
    {
        return adapter != b;
    }

    /** Starts a mediated load; there is no network to load from. */
    public static void access$100 (e_2 owner, c_2 listener, AdRequest request)
    {
    }

    /** Ends a mediated load. */
    public static void access$300 (e_2 owner)
    {
    }
}
