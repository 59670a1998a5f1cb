// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

/**
 * An ad that an AdListener hears about.
 */
public interface Ad
{
}
