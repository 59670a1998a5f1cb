// STAND-IN for the old AdMob SDK (com.google.ads), which no package registry serves: no ad network is
// reached and no ad is ever filled.
package com.google.ads.internal;

import android.view.View;

import com.google.ads.c_2;
import com.google.ads.f_2;
import com.google.ads.h_2;

/** The SDK's ad manager; with no ads, each event has nothing to do. */
public class d_2
{
    public void w ()
    {
    }

    public void a (f_2 target, boolean flag)
    {
    }

    public void a (View view, h_2 adapter, f_2 target, boolean flag)
    {
    }

    public void r ()
    {
    }

    public void s ()
    {
    }

    public void t ()
    {
    }

    public void b (c_2 error)
    {
    }
}
