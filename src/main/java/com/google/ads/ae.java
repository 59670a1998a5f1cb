/*
 * Runnable that holds only a weak reference to the object it is given, so a queued task does not
 * keep that object alive. When run, it calls w() on the object if it still exists; otherwise it
 * only calls the utility a() and returns.
 */
package com.google.ads;

import java.lang.ref.WeakReference;

public class ae implements Runnable {

    private WeakReference a;

    public ae(com.google.ads.internal.d_2 ad) {
        a = new WeakReference(ad);
    }

    @Override
    public void run() {
        com.google.ads.internal.d_2 ad = (com.google.ads.internal.d_2) a.get();
        if (ad == null) {
            com.google.ads.util.b_2.a();
            return;
        } else {
            ad.w();
            return;
        }
    }
}
