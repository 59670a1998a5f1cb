package ads;

import com.google.ads.AdRequest;

/**
 * Builds an ad request for the interstitial and loads it; posted to the UI thread
 */
final class InterstitialLoadTask implements Runnable
{
	final InterstitialAdController controller;
	
	/**
	 * Create a new instance of this builder with the interstitial controller
	 * @param controllerP calling ad controller
	 */
	InterstitialLoadTask (InterstitialAdController controllerP)
	{
		controller = controllerP;
	}

	@Override
    public void run ()
	{
		int i;
		
    	// request the ad
    	AdRequest request = new AdRequest();
    	// Fields are read when the task runs on the UI thread, so they reflect the latest
    	// setKeywords call.
    	if (controller.keywords != null)
    	{
        	for (i = 0; i < controller.keywords.length; i++)
        	{
        		request.a (controller.keywords[i]);
        	}
    	}
    	
    	if (controller.extraTestDevices != null)
    	{
        	for (i = 0; i < controller.extraTestDevices.length; i++)
        	{
        		request.b (controller.extraTestDevices[i]);
        	}
    	}
    	
    	// add the location if one is set
    	if (controller.location != null)
    	{
    		request.setLocation (controller.location);
    	}
    	
    	controller.interstitial.loadAd (request);
	}
}
