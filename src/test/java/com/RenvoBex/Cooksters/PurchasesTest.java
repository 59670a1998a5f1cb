package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each buy path runs from its button or listener: without a store it says so as its caller does;
 * with the stand-in store bound the store's refusal reaches the screen in front, and a purchase the
 * store is told to deliver fails the signature check, so the entitlement still reads as nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class PurchasesTest {
	private Application app;
	/** The service instance the system starts for the receiver's intents. */
	private BillingService started;

	@Before
	public void setUp() throws Exception {
		// MediaPlayer.create in the app needs the raw sounds registered with the shadow player, or
		// it finds no data for them.
		StartApp.registerSounds();
		app = (Application) RuntimeEnvironment.getApplication();
		// pump hands every started intent to this one instance, so what the service keeps between
		// intents carries over.
		started = Robolectric.setupService(BillingService.class);
		// The observer slot is static and the sandbox outlives a test; a new process starts with none.
		BillingService.unregister();
	}

	/** Delivers the store's broadcasts to the manifest's receiver and the intents it starts to the service. */
	private void pump() {
		shadowOf(Looper.getMainLooper()).idle();
		// Handling one intent can broadcast and start another, so the loop runs until none is
		// queued, idling after each.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			started.onStartCommand(intent, 0, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Hands the stand-in store to the application's bind, as the Market would. */
	private MarketBillingService bindStore() {
		MarketBillingService store = new MarketBillingService(app);
		// Robolectric hands the store only to a bind whose intent matches this action and package.
		Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "MarketBillingService"), store);
		// The binding is registered first so that connect's bind is the one that reaches the
		// store.
		app.billing.connect();
		pump();
		return store;
	}

	/** Runs the call, lets the answers arrive, and gives the text of the last toast it showed, or null. */
	private String toastOf(Runnable call) {
		// Counting before the call keeps an earlier step's toast from being taken as this call's.
		int shown = ShadowToast.shownToastCount();
		call.run();
		pump();
		return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
	}

	/**
	 * Runs the buy path with no store (its caller's toast, if it names one), then with the stand-in
	 * bound (the refusal), then has the store deliver the product under a signature that does not verify.
	 */
	private void buy(Runnable path, Integer offline, String productId) {
		if (offline != null) {
			// Runs before bindStore, while no store is bound.
			assertEquals(app.getString(offline), toastOf(path));
		}
		MarketBillingService store = bindStore();
		assertEquals(app.getString(R.string.billing_purchaseFail), toastOf(path));
		// The signature decodes as Base64 but does not verify, so the delivery runs the whole
		// notify path and must grant nothing.
		store.deliverPurchase(productId, Base64.encodeToString(new byte[128], Base64.NO_WRAP));
		// Carries IN_APP_NOTIFY to the app, its purchase-information request to the store, and the
		// PURCHASE_STATE_CHANGED answer back.
		pump();
	}

	private Intent game() {
		return new Intent(app, A_Game.class).putExtra("gameMode", 0).putExtra("level", 1);
	}

	@Test
	public void endlessModeAsksForTheFullVersion() {
		A_MainMenu menu = Robolectric.buildActivity(A_MainMenu.class).setup().get();
		buy(() -> {
			menu.showDialog(1002);
			ShadowDialog.getLatestDialog().findViewById(R.id.b_ok).performClick();
		}, R.string.billing_turnOnInternet, "JT_FullVersion");
		menu.refreshButtons();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.exitRequested);
		assertFalse(app.billing.isFullVersion());
	}

	/** The options' buy button stays hidden (decision 9), so its listener is called directly. */
	@Test
	public void optionsAskForTheFullVersion() {
		A_Config config = Robolectric.buildActivity(A_Config.class).setup().get();
		buy(() -> new ConfigPurchaseListener(config).onClick(config.adsOffButton),
				R.string.billing_turnOnInternet, "JT_FullVersion");
		config.postUiUpdate();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(config.initialized);
	}

	@Test
	public void resurrectWithNoneLeftAsksForResurrections() {
		A_Game game = Robolectric.buildActivity(A_Game.class, game()).setup().get();
		// The dialog must be shown before buy, which clicks its button on each run.
		game.showDialog(1008);
		buy(() -> game.resurrectionDialog.findViewById(R.id.b_resurect).performClick(),
				R.string.billing_turnOnInternet, "JT_Resurection");
		assertEquals(0, A_Game.getResurrectionCount(new MainScene()));
	}

	/** PowerPanel drops checkState's answer, so a missing store has no toast of its own here. */
	@Test
	public void unchargedPowerWithNoDotsAsksForSpellDots() {
		A_Game game = Robolectric.buildActivity(A_Game.class, game()).setup().get();
		PowerPanel panel = game.levelManager.powerPanel;
		panel.setMaxLevel(0, 1);
		// Drawing once lays out the panel before panelX, panelY and cellSize are read for the
		// touch.
		game.gameView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		// Centre of the first cell: panelX 10, panelY 600 and cellSize 60 give 40, 630.
		int x = panel.panelX + panel.cellSize / 2, y = panel.panelY + panel.cellSize / 2;
		buy(() -> {
			game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		}, null, "JT_SpellPower");
		panel.refreshDots();
		assertNull(panel.getLabel());
	}

	/** showMoreExperience drops launchPurchase's answer too; the upgrade buttons' own toast is tested in PowersTest. */
	@Test
	public void moreExperienceAsksForSkillPoints() {
		A_Upgrade upgrade = Robolectric.buildActivity(A_Upgrade.class).setup().get();
		TextView points = upgrade.findViewById(R.id.l_exp);
		// Read before the purchase, so an unchanged label shows no points were granted.
		String before = points.getText().toString();
		buy(upgrade::showMoreExperience, null, "JT_BonusSkillPoints");
		upgrade.refreshLabels();
		assertEquals(before, points.getText().toString());
	}

	/** Each screen's listener hears the store's answer while the screen is in front, and none once it pauses. */
	@Test
	public void eachScreenHearsTheStoreOnlyWhileInFront() {
		bindStore();
		Runnable ask = () -> app.billing.requestPurchase("JT_FullVersion", "inapp");
		for (ActivityController<?> screen : new ActivityController<?>[] {Robolectric.buildActivity(A_MainMenu.class),
				Robolectric.buildActivity(A_PickLevel.class), Robolectric.buildActivity(A_Upgrade.class),
				Robolectric.buildActivity(A_Config.class), Robolectric.buildActivity(A_Game.class, game())}) {
			screen.setup();
			assertEquals(app.getString(R.string.billing_purchaseFail), toastOf(ask));
			// Only paused, so this checks that pausing alone stops the screen hearing the store.
			screen.pause();
			assertNull(toastOf(ask));
		}
	}
}
