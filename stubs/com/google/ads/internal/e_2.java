// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads.internal;

import java.util.HashMap;

/** An ad action with its parameters. */
public class e_2
{
    public final String a;
    public final HashMap<String, String> b;

    public e_2 (String action, HashMap<String, String> params)
    {
        a = action;
        b = params;
    }
}
