package ads;

import android.app.Activity;
import android.location.Location;
import app.base.TaggedObject;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

/**
 * Interstitial ad whose requests are fired from the UI thread;
 * after a network error it retries from a separate thread
 */
public class InterstitialAdController extends TimedAd implements AdListener, Runnable
{
	private final static String tag = TaggedObject.tagFor (InterstitialAdController.class);

	private Activity activity = null;

	InterstitialAd interstitial = null;
	String[] extraTestDevices = null;
	String[] keywords;
	Location location;

	private boolean
        shown = false,
        showWhenReady = false,
        retryEnabled = false;

	AdCallback listener = null;

	public InterstitialAdController (Activity activityP, String siteID, String[] testDevices)
	{
		activity = activityP;
		extraTestDevices = testDevices;
		interstitial = new InterstitialAd (activity, siteID);
		interstitial.setAdListener (this);
	}

    public final void loadAd ()
	{
		// request can only be fired from the main thread
		lastTime = System.currentTimeMillis();
        // The request must be made on the UI thread; the time is set first so the scheduler sees
        // the request.
        activity.runOnUiThread (new InterstitialLoadTask (this));
	}

	/**
	 * Shows the ad if it was asked for before it arrived
	 */
	@Override
	public void a (Ad ad)
	{
		if (ad == interstitial)
		{
			if (showWhenReady)
			{
				// The flag is cleared before showing, so the ad is shown only once per request.
				showWhenReady = false;
				interstitial.b();
				shown = true;
			}
		}
	}

	/**
	 * Retries after network errors once keywords were set
	 */
	@Override
	public void onFailedToReceiveAd (Ad ad, ErrorCode errorCode)
	{
		if (ad == interstitial)
		{
			switch (getErrorCodeMap()[errorCode.ordinal()])
			{
				case 3:
					// Retries happen only after setKeywords has been called; each network failure
					// starts a new thread.
					if (retryEnabled)
						new Thread (this).start();
					break;
				default:
					// ignore
					break;
			}
		}
	}

	/**
	 * Ad event that needs no action here
	 */
	@Override
	public void b (Ad ad)
	{
	}

	public void setListener (AdCallback listenerP)
	{
		listener = listenerP;
	}

	/**
	 * Notifies the listener that the ad was dismissed
	 */
	@Override
	public void c (Ad ad)
	{
		if (ad == interstitial)
		{
			// reply to listener
			if (listener != null)
			{
				listener.onDismissed();
			}
		}
	}

	/**
	 * Ad event that needs no action here
	 */
	@Override
	public void d (Ad ad)
	{
	}

	/**
	 * Loads up new advertisements in the view
	 */
	@Override
	public void refresh ()
	{
		loadAd();
	}

	/**
	 * Sets the keywords for the ad, clears the location
	 * and enables retries
	 * @param keywordsP the array of keywords to use for the search
	 */
	public void setKeywords (String[] keywordsP)
	{
		keywords = keywordsP;
		location = null;
		retryEnabled = true;
	}

	public void show ()
	{
		if (interstitial.a())
		{
			// If the ad is not yet loaded, it is shown as soon as it arrives instead.
			interstitial.b();
			shown = true;
		}

		else
			showWhenReady = true;
	}

	/**
	 * Waits 30 seconds, then requests a new ad
	 */
	@Override
	public void run ()
	{
		try
        {
			// The 30 s wait runs on a separate thread so the UI thread is not blocked; loadAd then
			// posts the request back to it.
			Thread.sleep (30000);
        }
		catch (Exception e)
        {
		    // ignore
        }
		
		loadAd();
	}

	@Override
	public boolean isReady()
    {
		return interstitial.a ();
	}

	/**
	 * Frees resources associated with this object
	 */
	public void destroy()
    {
		try
		{
			interstitial.c ();
		}
		catch (Exception e)
		{
			// ignore
		}
	}

    /* Maps error codes to the indices used in the switch above */
	static private int[] getErrorCodeMap ()
	{
		int map[];
		if ((map = errorCodeMap) != null)
			return map;
		// Error codes not listed below map to 0 and are ignored.
		map = new int[ErrorCode.values().length];
		try
		{
			map[ErrorCode.INTERNAL_ERROR.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
			/* empty block */
		}
		try
		{
			map[ErrorCode.INVALID_REQUEST.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
			/* empty block */
		}
		try
		{
			map[ErrorCode.NETWORK_ERROR.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
			/* empty block */
		}
		try
		{
			map[ErrorCode.NO_FILL.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
			/* empty block */
		}
		errorCodeMap = map;
		return errorCodeMap;
	}
	
	private static int[] errorCodeMap;
}
