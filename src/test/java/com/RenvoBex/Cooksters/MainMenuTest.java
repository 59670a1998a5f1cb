/*
 * Robolectric tests of A_MainMenu, built fresh before each test. They check the application class
 * and labels it starts with, the intents or state left by the campaign, rate and exit buttons, and
 * the background view's timers after an oversized frame interval. Private fields of Menu_View2D
 * are reached through the field helper by reflection.
 */
package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.RenvoBex.Cooksters.View.Menu_View2D;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Set by startMenu before every test.
	 */
	private A_MainMenu menu;

	@Before
	public void startMenu() throws Exception {
		StartApp.registerSounds();
		menu = Robolectric.buildActivity(A_MainMenu.class).setup().get();
	}

	@Test
	public void menuStartsWithTheManifestsApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
		assertEquals("v.1.0", ((TextView) menu.findViewById(R.id.l_version)).getText().toString());
		assertEquals(menu.getString(R.string.menu_button_startCampaign),
				((TextView) menu.findViewById(R.id.b_campaing)).getText().toString());
		// Setup starts the music player; the exit test later expects it released to null.
		assertNotNull(menu.app.musicSession.player);
	}

	@Test
	public void campaignOpensTheLevelPickerWithTheStage() {
		menu.findViewById(R.id.b_campaing).performClick();
		// The next started activity is the level picker, opened at stage 0.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(A_PickLevel.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("stage", -1));
	}

	@Test
	public void rateOpensTheStorePage() {
		menu.findViewById(R.id.b_rateApp).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The store page is addressed by the application's own package name.
		assertEquals("market://details?id=com.RenvoBex.Cooksters", started.getDataString());
		// With no store application the tap does nothing and the menu stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.b_rateApp).performClick();
		assertFalse(menu.isFinishing());
	}

	@Test
	public void exitStopsTheMusicAndFinishes() {
		menu.findViewById(R.id.b_exit).performClick();
		assertTrue(menu.isFinishing());
		assertNull(menu.app.musicSession.player);
	}

	/**
	 * The first frame's interval is the whole epoch time in ms; as an int it wraps, to a negative
	 * number on about half of all days. A frame after 3e9 ms (one that wraps negative) still moves
	 * the eye and blink timers on.
	 */
	@Test
	public void longFrameIntervalKeepsTheEyeTimersRunning() throws Exception {
		Menu_View2D view = menu.findViewById(R.id.v_background);
		// 3e9 ms is above Integer.MAX_VALUE, 2147483647, so as an int the interval wraps to
		// 3000000000 - 4294967296 = -1294967296.
		field("lastFrameTime").setLong(view, System.currentTimeMillis() - 3000000000L);
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		// Both timers must still be zero or above after that frame.
		assertTrue(field("animTime").getFloat(view) >= 0);
		assertTrue(field("blinkTimer").getFloat(view) >= 0);
	}

	private static Field field(String name) throws Exception {
		// getDeclaredField finds private fields, and setAccessible lets the test read and write
		// them.
		Field f = Menu_View2D.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
