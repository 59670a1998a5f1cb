package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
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
		assertNotNull(menu.app.musicSession.player);
	}

	@Test
	public void campaignOpensTheLevelPickerWithTheStage() {
		menu.findViewById(R.id.b_campaing).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(A_PickLevel.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("stage", -1));
	}

	@Test
	public void rateOpensTheStorePage() {
		menu.findViewById(R.id.b_rateApp).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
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
}
