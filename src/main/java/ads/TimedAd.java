package ads;

abstract public class TimedAd
{
	// scheduling parameters
	int intervalMs = 60000;
	/**
	 * These defaults apply until AdScheduler.register replaces them.
	 */
	int timeoutMs = 60000;
	/**
	 * The load time starts at construction, so the first interval is measured from when the ad
	 * object was created.
	 */
	long lastTime = System.currentTimeMillis();
	
	/**
	 * Returns the ad's ready state
	 * @return true if the ad is ready
	 */
	abstract public boolean isReady ();

	/**
	 * Called to refresh the ad content
	 */
	abstract public void refresh ();
}
