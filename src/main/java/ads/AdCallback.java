package ads;

/**
 * Callback notified when an ad is dismissed
 */
public interface AdCallback
{
	/**
	 * Called from the interstitial's dismiss event, only for the controller's own ad.
	 */
	public void onDismissed ();
}
