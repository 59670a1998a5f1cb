package ui.view;

import app.base.TaggedObject;

/**
 * Measures the time that passes between laps
 */
public class ElapsedTimer
{
	private static final String tag = TaggedObject.tagFor (ElapsedTimer.class);
	
	public long lastTime = System.currentTimeMillis();
	
	/** millis between the last lap and the one (or reset) before it */
	public long elapsedMillis = 0;
	
	/** the same span in seconds */
	public float elapsedSeconds = 0;
	
	/**
	 * Resets the start time to now
	 */
	public void reset ()
	{
        lastTime = System.currentTimeMillis();
	}
	
	/**
	 * Lap rolls the millis/seconds
	 * Invoking lap moves time forward for last to be
	 * used as previous, and generates the latest delta.
	 */
	public void lap ()
	{
        long currentTime = System.currentTimeMillis();
        // Wall-clock time is used, so a change of the system clock can make this negative.
        elapsedMillis = currentTime - lastTime;
        // 1500 ms gives 1.5 seconds.
        elapsedSeconds = elapsedMillis / 1000.0f;
        lastTime = currentTime;
	}

}
