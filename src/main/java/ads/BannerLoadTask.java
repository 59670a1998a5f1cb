package ads;

import com.google.ads.AdRequest;

/**
 * Builds an ad request for the banner and loads it; posted to the UI thread
 */
final class BannerLoadTask implements Runnable
{
	final BannerAd banner;
	
	/**
	 * Creates a new instance of this private class
	 * @param bannerP the banner to load
	 */
	BannerLoadTask (BannerAd bannerP)
	{
		banner = bannerP;
	}

	@Override
	public void run ()
	{
		int i;
		
    	// request the ad
    	AdRequest request = new AdRequest();
    	// The keywords and location are read when the task runs, not when it was posted, so later
    	// changes to them apply.
    	if (banner.keywords != null)
    	{
        	for (i = 0; i < banner.keywords.length; i++)
        	{
        		request.a (banner.keywords[i]);
        	}
    	}
    	
    	if (banner.extraTestDevices != null)
    	{
        	for (i = 0; i < banner.extraTestDevices.length; i++)
        	{
            	request.b (banner.extraTestDevices[i]);
        	}
    	}
    	
    	// add the location if one is set
    	if (banner.location != null)
    	{
    		request.setLocation (banner.location);
    	}

		// This must run on the UI thread; BannerAd.loadAd posts this task there.
		banner.adView.loadAd (request);
	}
}
