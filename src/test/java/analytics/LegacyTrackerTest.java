/*
 * Checks that LegacyTracker sends an event only when it is built with tracking on. It does so by
 * scanning the event list of the shared GoogleAnalyticsTracker instance for the label, which is
 * the event's third field.
 */
package analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyTrackerTest {
	static boolean sent(String label) {
		GoogleAnalyticsTracker ga = GoogleAnalyticsTracker.getInstance();
		// Locks the tracker while iterating, since events are added from other threads.
		synchronized (ga) {
			for (String[] event : ga.events)
				if (event[2].equals(label))
					return true;
		}
		return false;
	}

	@Test
	public void eventsAreSentOnlyWhenTrackingIsEnabled() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		new LegacyTracker(app, false).trackEvent("menu", "tap", "legacy off");
		new LegacyTracker(app, true).trackEvent("menu", "tap", "legacy on");
		// each event is sent on its own thread
		for (int i = 0; i < 500 && !sent("legacy on"); i++)
			Thread.sleep(10);
		// The wait above gives up after 500 polls of 10 ms, about 5 s.
		assertTrue(sent("legacy on"));
		// Checked only after the on event arrived, so the off event had at least as long to be
		// sent.
		assertFalse(sent("legacy off"));
	}
}
