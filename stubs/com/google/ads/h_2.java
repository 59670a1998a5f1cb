// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import com.google.ads.mediation.MediationAdapter;

/** Holder of a mediation adapter. */
public class h_2
{
    public MediationAdapter g_3;

    /** Whether it holds an adapter. */
    public boolean l ()
    {
        return g_3 != null;
    }

    /** The adapter's name. */
    public String h ()
    {
        return g_3 == null ? "none" : g_3.getClass().getName();
    }
}
