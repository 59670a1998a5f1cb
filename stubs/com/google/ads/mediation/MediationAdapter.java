// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads.mediation;

public interface MediationAdapter
{
    /** Destroys the adapter. */
    void a ();
}
