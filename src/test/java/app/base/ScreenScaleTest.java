/*
 * Checks ScreenScale against a 480x800 design size on an mdpi screen. A larger screen scales sizes
 * in proportion, and a density change alters the density-based scale types.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w480dp-h800dp-port-mdpi")
public class ScreenScaleTest {
	@Test
	public void otherScreenSizeScalesFromTheDesignSize() {
		DisplayInfo display = new DisplayInfo(RuntimeEnvironment.getApplication());
		ScreenScale.setupScreen(display, 480, 800);
		assertEquals(48f, ScreenScale.scaleX(48, 6), 0);

		RuntimeEnvironment.setQualifiers("w720dp-h1200dp");
		ScreenScale.checkScreenSize(display);
		// 720 / 480 = 1.5, and 1.5 * 48 = 72.
		assertEquals(72f, ScreenScale.scaleX(48, 6), 0);
		// 1200 / 800 is also 1.5, so Y scales the same as X.
		assertEquals(72f, ScreenScale.scaleY(48, 8), 0);
	}

	@Test
	public void dpiScalesFollowTheScreenDensity() {
		DisplayInfo display = new DisplayInfo(RuntimeEnvironment.getApplication());
		ScreenScale.setupScreen(display, 480, 800);
		assertEquals(160f, ScreenScale.scaleX(1, 14), 0);

		RuntimeEnvironment.setQualifiers("hdpi");
		ScreenScale.setupScreen(display, 480, 800);
		// Going from mdpi to hdpi takes type 14 from 160 to 240, and type 17 is its reciprocal.
		assertEquals(240f, ScreenScale.scaleX(1, 14), 0);
		assertEquals(1 / 240f, ScreenScale.scaleX(1, 17), 1e-6);
	}
}
