/*
 * When run, calls e() on the stored interstitial adapter and catches any Throwable it throws, so a
 * failing adapter does not propagate out of run.
 */
package com.google.ads;

import com.google.ads.mediation.MediationInterstitialAdapter;

final class av implements Runnable
{
  final h_2 b;
  final MediationInterstitialAdapter a;

  av(h_2 adapterHolder, MediationInterstitialAdapter adapter)
  {
    b = adapterHolder;
    a = adapter;
  }

  @Override
  public final void run()
  {
    try
    {
      a.e();
    }
    catch (Throwable t)
    {
      com.google.ads.util.b_2.d();
    }
  }
}
