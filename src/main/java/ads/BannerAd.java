package ads;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import app.base.TaggedObject;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BannerAd extends TimedAd implements AdListener
{
	// Test device id constant of the ad library
	public static final String emulatorDeviceId = AdRequest.a;

    /**
     * These IDs are added to every request along with any test devices passed to the constructor.
     */
    public static final String[] defaultTestDevices = {emulatorDeviceId,
            "69F1F9B04B764A2623213B58BB07A210",
            "6F9F875EBC5F5E58C7F2395E27E05CBF",
            "E806A036E72B1BC9617250F207862891"};
	
	final static String tag = TaggedObject.tagFor (BannerAd.class);
	
	final private Activity activity;

	public final AdSize adSize;
	AdView adView;
	String[] keywords;
	Location location;
	
	BannerAd self = null;
	boolean requested = false;
	boolean animate = true;
	private boolean suspended = false;
	
	String[] extraTestDevices = null;
	BannerListener callback = null;
	
	public BannerAd (Activity activityP, AdSize adSizeP, String siteID, String[] testDevices)
	{
		activity = activityP;
		adSize = adSizeP;
		extraTestDevices = testDevices;

		adView = new AdView (activity, adSize, siteID);
		
		// set the drawing cache quality
		adView.setDrawingCacheQuality (View.DRAWING_CACHE_QUALITY_HIGH);
		
		// disable visibility until it is requested
		adView.setVisibility (View.GONE);

		// set Listener
        adView.setAdListener(this); 
	}
	
	/**
	 * Updates ad visibility, using an animation if requested
	 * the 'animate' instance switch controls this
	 * @param show
	 */
	private void updateVisibility (boolean show)
	{
		// hide the ad if suspended
		if (suspended)
		{
			adView.setVisibility (View.GONE);
		}
		else
		{
			// hide the ad when it is not to be shown
			if (!show)
				adView.setVisibility (View.GONE);
			else
			{
				int visibility = adView.getVisibility();

				// do not modify if already visible
				if (visibility != View.VISIBLE)
				{
		            adView.setVisibility (View.VISIBLE);
		            
		            if (animate)
		            {
		                // Set the animation for the new ad.
		                AlphaAnimation animation = new AlphaAnimation (0, 1);
		                animation.setDuration (400);
		                // Fill-after keeps the view fully opaque once the 400 ms fade is done.
		                animation.setFillAfter (true);
		                animation.setInterpolator (new AccelerateInterpolator());
		                adView.startAnimation (animation);
		            }
				}
			}
		}
	}
	
	@Override
	public boolean isReady ()
	{
		return adView.b();
	}
	
	/**
	 * Returns the ad view
	 * @return the view reference
	 */
	public AdView getAdView ()
	{
		return adView;
	}
	
	static String describeError (ErrorCode errorCode)
	{
		String result = null;
		switch (errorCode)
		{
	    	case INVALID_REQUEST:
				result = "The ad request is invalid.";
				break;
			case NO_FILL:
				result =
				    "The ad request is successful, but no ad was returned" +
				    " due to lack of ad inventory.";
				break;
			case NETWORK_ERROR:
				result =
				    "The ad request was unsuccessful due to network" +
				    " connectivity.";
				break;
			case INTERNAL_ERROR:
				result =
				    "Something happened internally; for instance," +
				    " the Activity may have been destroyed mid-refresh";
				break;
			default:
				result = "Unknown error (" + errorCode.name() + ")";
				break;
		}
		
		return result;
	}
	
	// the request has to be posted on the UI thread
	private void loadAd ()
	{
		// The time is recorded before the load is posted so AdScheduler measures its interval from
		// the request.
		lastTime = System.currentTimeMillis();
		
		// The ad request has to be made on the UI thread, so it is posted there.
		activity.runOnUiThread (new BannerLoadTask (this));
	}
	
	private static int[] errorCodeMap;
	
	/**
	 * Shows the banner once its ad has arrived
	 */
	@Override
	public void a (Ad ad)
	{
		// Events from any other ad are ignored.
		if (ad == adView)
		{
			updateVisibility (true);
		}
	}

	/**
	 * Retries after network errors if a request is pending
	 */
	@Override
	public void onFailedToReceiveAd (Ad ad, ErrorCode errorCode)
	{
		if (ad == adView)
		{
			// The mapped value 3 stands for NETWORK_ERROR; every other error gives up until the
			// next scheduled refresh.
			switch (getErrorCodeMap()[errorCode.ordinal()])
			{
				case 3:
					// After a network error the load is retried at once only if a request is
					// pending.
					if (requested) loadAd();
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

	/**
	 * Ad event that needs no action here
	 */
	@Override
	public void c (Ad ad)
	{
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
	 * and the pending request flag
	 * @param keywordsP the array of keywords to use for the search
	 */
	public void setKeywords (String[] keywordsP)
	{
		keywords = keywordsP;
		location = null;
		requested = false;
	}

	/**
	 * Lifts the suspension and shows the banner if its ad is ready
	 */
	public void show ()
	{
		suspended = false;
		// The banner is shown only when its ad is ready; otherwise it stays hidden.
		updateVisibility (adView.b());
	}
	
	public int getVisibleHeight ()
	{
		// A hidden or destroyed banner takes up no height.
		return (adView == null || adView.getVisibility() != View.VISIBLE) ? 0: adView.getHeight();
	}
	
	/**
	 * Frees resources associated with this object
	 */
	public void destroy ()
	{
		try
		{
			if (adView != null)
				adView.a();
			// Once this is null, calls that use adView, such as isReady, will fail.
			adView = null;
		}
		catch (Exception e)
		{
			// ignore
		}
	}
	
	/* Maps error codes to the indices used in the switches above */
	static private int[] getErrorCodeMap ()
	{
		// The map is built lazily and cached; if two threads build it at once they produce the
		// same result, so either copy is fine.
		int map[];
		if ((map = errorCodeMap) != null)
			return map;
		// Error codes not listed below map to 0 and go to the default branch.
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
}
