package ads;

import java.util.LinkedList;
import app.base.TaggedObject;

/**
 * Polls the registered timed ads on its own thread and refreshes
 * each one when its interval or timeout has passed.
 */
public class AdScheduler implements Runnable
{
	private static final String tag = TaggedObject.tagFor (AdScheduler.class);

	// list of attached ads
	LinkedList timedAds = new LinkedList();
	
	/** Loop switch, set false to stop run loop */
	volatile boolean running = false;

	/** Polling interval for ads */
	int pollIntervalMs = 1000;
	
	/** Thread that process scheduling performed on */
	Thread thread = null;
	
	/**
	 * Starts runs the thread loop
	 */
	public void start ()
	{
		running = true;
		
		// start thread
		thread = new Thread (this);
		thread.start();
	}
	
	public void stop ()
	{
		running = false;
	}
	
	/**
	 * Stops the thread and blocks the caller until it completes
	 */
	public void stopAndWait ()
	{
		running = false;
		try
		{
			// This throws if start was never called; the exception is caught and the call returns
			// at once.
			thread.join();
		}
		catch (Exception e)
		{
			// ignore
		}
	}
	
	/**
	 * Attaches a timed ad to be managed by the scheduler.
	 * It is polled once the scheduler's start () method
	 * is invoked
	 * @param timedAd the object to be triggered by our timed events
	 */
	public void register (TimedAd timedAd)
	{
		// Registering overwrites the ad's own timing: a 60 s load interval and a 300 s refresh
		// timeout.
		timedAd.intervalMs = 60000;
		timedAd.timeoutMs = 300000;
		timedAds.add (timedAd);

		// date the last load one interval back so the ad loads on the next poll
		timedAd.lastTime = System.currentTimeMillis() - timedAd.intervalMs;
	}

	/**
	 * Main runner process ticks timers and triggers times' events
	 */
	@Override
	public void run ()
	{
		for (;running;)
		{
			// check all ads to see if the need refresh
			long now = System.currentTimeMillis();
			for (int i = 0; i < timedAds.size(); i++)
			{
				TimedAd ad = (TimedAd) timedAds.get (i);

				// a ready ad is refreshed after its timeout
				if (ad.isReady())
				{
					// check to see if ad has timed out
					if (ad.timeoutMs >= 0)
					{
						if (now - ad.lastTime > ad.timeoutMs)
							ad.refresh();
					}
				}

				// if the ad is not ready, check if time to load it
				else
				{
					// check to see if we should request another
					if (now - ad.lastTime > ad.intervalMs)
						ad.refresh();
				}
			}
			
			// try to sleep
			try
            {
				// Each check of the list is followed by a 1 s sleep, so refreshes can arrive up to
				// about a second late.
				Thread.sleep (pollIntervalMs);
            }
			catch (Exception e)
            {
				// ignore
            }
		}
	}
}
