// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads;

import android.location.Location;

import java.util.HashSet;

public class AdRequest
{
    /** Test device id of the emulator. */
    public static final String a = "emulator";

    public enum ErrorCode
    {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }

    final HashSet<String> keywords = new HashSet<String>();
    final HashSet<String> testDevices = new HashSet<String>();
    Location location;

    /** Adds a keyword. */
    public void a (String keyword)
    {
        keywords.add(keyword);
    }

    /** Adds a test device id. */
    public void b (String testDevice)
    {
        testDevices.add(testDevice);
    }

    public void setLocation (Location location)
    {
        this.location = location;
    }
}
