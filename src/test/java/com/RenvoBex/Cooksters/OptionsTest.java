/*
 * Drives the options screen as a user reaches it, through the main menu's Options button, and
 * checks what each control leaves behind in saved preferences, in the Application's music session
 * and in the billing observer slot. Every test calls openOptions itself, so each one builds its
 * own menu and screen. Tests that need a campaign call playCampaign first, because the restart
 * button's visibility is settled when the screen is set up. saved, loadStory and usedExp read
 * stored state back through new readers rather than through the screen.
 */
package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import billing.PreferenceKeys;
import com.RenvoBex.Cooksters.dialog.LicenseDialog;
import storage.BlobRecord;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private Application app;
	private ActivityController<A_Config> controller;
	private A_Config config;

	@Before
	public void registerSounds() throws Exception {
		// Registers the raw sounds with the media shadow before any screen starts, so music can be
		// created during setup.
		StartApp.registerSounds();
		app = Application.getInstance();
	}

	/** Opens the options from the main menu's Options button. */
	private void openOptions() {
		A_MainMenu menu = Robolectric.buildActivity(A_MainMenu.class).setup().get();
		// Clicking Options must start an activity; its intent is passed on to A_Config so the
		// screen gets whatever the menu put in it, and started is null if the menu starts nothing.
		menu.findViewById(R.id.b_options).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		controller = Robolectric.buildActivity(A_Config.class, started).setup();
		config = controller.get();
	}

	private String label(int id) {
		return ((TextView) config.findViewById(id)).getText().toString();
	}

	/** A campaign with two levels won and 5000 points earned; 7000 spent, as A_Upgrade records it (bought points paid the rest). */
	private void playCampaign() {
		MainScene story = new MainScene();
		story.layout.activate(0);
		story.layout.activate(1);
		// Value 7 holds the earned points; with 7000 recorded as used below, taking away the 5000
		// earned leaves 2000, which the restart test expects.
		story.values.setValue(7, 5000);
		story.save(new EditorWriter(app, app.getPrefsEditor()), "JewelTetris_Story");
		BlobRecord used = new BlobRecord();
		used.setKey(PreferenceKeys.key("UsedExp"));
		used.reset();
		used.getData().writeLong(7000);
		used.save();
	}

	/** The saved settings, read through the reader and keys that the Application starts with. */
	private PrefsSettings saved() {
		return new PrefsSettings(app, PreferenceManager.getDefaultSharedPreferences(app));
	}

	private MainScene loadStory() {
		MainScene story = new MainScene();
		story.load(saved(), "JewelTetris_Story");
		return story;
	}

	private long usedExp() {
		// findByKey is dereferenced directly, so this is only called after playCampaign has stored
		// the record.
		return BillingService.getDatabase().records.findByKey(PreferenceKeys.key("UsedExp")).getData().readLong();
	}

	private static Object observer() throws Exception {
		// Reads the private static observer slot by reflection; tests compare it by identity with
		// the screen's own observer and expect null while the screen is paused.
		Field f = PreferenceKeys.class.getDeclaredField("observer");
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	public void pauseStopsMusicAndBillingAndResumeBringsThemBack() throws Exception {
		openOptions();
		assertNotNull(app.musicSession.player);
		assertSame(config.observer, observer());
		assertEquals(View.GONE, config.findViewById(R.id.b_adsOff).getVisibility());
		// Pausing must release both the music player and the billing observer; resuming must
		// restore the same observer object the screen holds.
		controller.pause();
		assertNull(app.musicSession.player);
		assertNull(observer());
		controller.resume();
		assertNotNull(app.musicSession.player);
		assertSame(config.observer, observer());
	}

	@Test
	public void musicToggleSavesTheSettingAndStopsTheMusic() {
		openOptions();
		config.findViewById(R.id.b_music).performClick();
		assertFalse(app.settings.musicOn);
		// The default passed is true, so this passes only if false was actually written, not
		// merely if the key is absent.
		assertFalse(saved().getBoolean("gMusic", true));
		assertEquals(config.getString(R.string.config_musicOff), label(R.id.b_music));
		assertNull(app.musicSession.player);
		config.findViewById(R.id.b_music).performClick();
		// Here the default is false, so only a saved true passes.
		assertTrue(saved().getBoolean("gMusic", false));
		assertEquals(config.getString(R.string.config_musicOn), label(R.id.b_music));
		assertNotNull(app.musicSession.player);
	}

	@Test
	public void soundToggleSavesTheSetting() {
		openOptions();
		config.findViewById(R.id.b_sound).performClick();
		assertFalse(app.settings.soundOn);
		assertEquals(config.getString(R.string.config_soundOff), label(R.id.b_sound));
		assertFalse(saved().getBoolean("gSound", true));
	}

	@Test
	public void licencesOpenAndClose() {
		openOptions();
		config.findViewById(R.id.b_licenses).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be a showing LicenseDialog whose text names the licence; its OK
		// button must dismiss it.
		assertTrue(dialog instanceof LicenseDialog && dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.l_text)).getText().toString().contains("LICENSE-2.0"));
		dialog.findViewById(R.id.b_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void restartYesResetsTheCampaignAndGivesBackUsedPoints() {
		playCampaign();
		openOptions();
		assertEquals(View.VISIBLE, config.findViewById(R.id.b_restart).getVisibility());
		config.findViewById(R.id.b_restart).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets work posted to the main looper by the confirmation run before the saved story is
		// read back.
		ShadowLooper.idleMainLooper();
		MainScene story = loadStory();
		assertEquals(0, story.values.getValue(7));
		assertFalse(story.isSolved());
		// 7000 used minus the 5000 earned is 2000: only the earned share of the spending is given
		// back.
		assertEquals(2000, usedExp());
		// With the campaign gone the button hides on the open screen, without reopening it.
		assertEquals(View.GONE, config.findViewById(R.id.b_restart).getVisibility());
	}

	@Test
	public void restartNoKeepsTheCampaign() {
		playCampaign();
		openOptions();
		config.findViewById(R.id.b_restart).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		MainScene story = loadStory();
		assertTrue(story.isSolved());
		assertEquals(5000, story.values.getValue(7));
		assertEquals(7000, usedExp());
		assertEquals(View.VISIBLE, config.findViewById(R.id.b_restart).getVisibility());
	}

	@Test
	public void restartIsHiddenWithoutACampaign() {
		openOptions();
		assertEquals(View.GONE, config.findViewById(R.id.b_restart).getVisibility());
	}

	@Test
	public void backButtonAndKeyReturnToTheMenu() {
		openOptions();
		config.findViewById(R.id.b_back).performClick();
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		// A second openOptions builds a new menu and screen, so the back key is checked on a
		// screen that has not already finished.
		openOptions();
		config.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
	}
}
