/*
 * Robolectric tests that drive a running A_Game through its pause menu and keys. They cover
 * opening the menu by touch, Back or Menu, resuming, saving and continuing, recreation, restart in
 * both modes, giving up, and resurrection, either from story stats or bought through the store.
 * The helpers start the game with the level picker's extras, draw a frame on an off-screen bitmap,
 * advance the board in 0.1 s steps, and turn the board into one string so two games can be
 * compared. Clicks idle the main looper, so work posted by a click runs before the assertions.
 */
package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import app.IntHolder;
import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import com.RenvoBex.Cooksters.dialog.CampaignFinishDialog;
import com.RenvoBex.Cooksters.dialog.ResurrectDialog;
import com.android.vending.billing.MarketBillingService;
import java.lang.reflect.Field;
import java.util.Arrays;
import solver.ValueTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The pause menu, the Back key, save and continue, restart, give up and resurrect, each
 * from its button or key on a running A_Game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GameMenuTest {
	/**
	 * Runs before every test, so each A_Game built afterwards finds the sounds registered.
	 */
	@Before
	public void setUp() throws Exception {
		StartApp.registerSounds();
	}

	/** Starts A_Game with the extras the level picker gives. */
	private static ActivityController<A_Game> start(int level, boolean load) {
		// Mode 0 with a level starts a new campaign game; the continue test instead passes level
		// -1 with load set to true.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A_Game.class)
				.putExtra("gameMode", 0).putExtra("level", level).putExtra("load", load);
		return Robolectric.buildActivity(A_Game.class, intent).setup();
	}

	/** One frame of the game view, as the host's redraw runs it. */
	private static void frame(A_Game game) {
		// A 480 by 800 bitmap matches the configured 480dp by 800dp mdpi screen, where one dp is
		// one pixel, so pixel touch coordinates fall where the view draws.
		game.gameView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	/** Plays the board for the given seconds in steps of 0.1 s, long enough for a piece to land. */
	private static void play(A_Game game, int seconds) {
		// Each second is ten updates of 0.1 s; for example, 15 seconds is 150 updates and adds 15
		// to levelTime.
		for (int i = 0; i < seconds * 10; i++) {
			// Calls the board's update directly, bypassing the frame timer, so the time step is
			// exact.
			game.levelManager.update(0.1f);
		}
	}

	private static void back(A_Game game) {
		// Only the key-down is sent, straight to onKeyDown, as the activity gets it.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Idling runs any handler posted by the click before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	/** The cells, their states and shapes, and the level time. */
	private static String board(A_Game game) {
		GemBoard b = game.levelManager;
		// Joins all three cell arrays and the level time, so equal strings mean the same cells,
		// states, shapes and elapsed time.
		return Arrays.deepToString(b.gems) + Arrays.deepToString(b.states) + Arrays.deepToString(b.shapeIds) + b.levelTime;
	}

	@Test
	public void pauseButtonOpensPauseMenu() {
		A_Game game = start(3, false).get();
		// One frame is drawn before the tap, as the host would draw one before any touch.
		frame(game);
		// The centre of the 48 px pause icon in the bottom-left corner.
		long t = SystemClock.uptimeMillis();
		// Down and up at x 24, y 776 land 24 px from the left edge and 24 px above the 800 px
		// bottom edge.
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 24, 776, 0));
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 24, 776, 0));
		assertTrue(game.pauseDialog.isShowing());
		// Opening the menu also pauses the board.
		assertTrue(game.levelManager.paused);
	}

	@Test
	public void backAndMenuKeysOpenPauseMenu() {
		A_Game game = start(3, false).get();
		back(game);
		assertTrue(game.pauseDialog.isShowing());
		// The menu is dismissed so the Menu key is checked on its own.
		game.pauseDialog.dismiss();
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(game.pauseDialog.isShowing());
	}

	@Test
	public void playResumesTheGame() {
		A_Game game = start(3, false).get();
		back(game);
		click(game.pauseDialog, R.id.b_play);
		assertFalse(game.pauseDialog.isShowing());
		// One second of play after Play must add 1 to levelTime, within 0.01, so the board is
		// running again.
		float time = game.levelManager.levelTime;
		play(game, 1);
		assertEquals(time + 1f, game.levelManager.levelTime, 0.01f);
	}

	@Test
	public void saveLeavesAndContinueLoadsTheSameBoardPaused() {
		A_Game game = start(3, false).get();
		// Fifteen seconds lets pieces land, so the saved board differs from an empty one.
		play(game, 15);
		back(game);
		// The snapshot is taken after Back has paused the board and before Save.
		String saved = board(game);
		click(game.pauseDialog, R.id.b_save);
		assertTrue(game.isFinishing());
		// Save leaves with RESULT_CANCELED and the saveExit extra, and a save for mode 0 now
		// exists.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("saveExit", false));
		assertTrue(A_Game.hasSave(game, 0));

		// Continue passes level -1 with load set, so level 3 can only come from the save.
		A_Game continued = start(-1, true).get();
		assertEquals(saved, board(continued));
		assertEquals(3, continued.levelManager.getLevel());
		// After its first frame the continued game shows the pause menu and stays paused.
		frame(continued);
		assertTrue(continued.pauseDialog.isShowing());
		assertTrue(continued.levelManager.paused);
	}

	@Test
	public void recreatedGameComesBackPausedAndSaved() {
		ActivityController<A_Game> controller = start(3, false);
		play(controller.get(), 15);
		String before = board(controller.get());
		// recreate destroys and rebuilds the activity; the rebuilt game must hold the same board
		// and leave a save behind.
		controller.recreate();
		A_Game game = controller.get();
		assertEquals(before, board(game));
		assertTrue(A_Game.hasSave(game, 0));
		frame(game);
		assertTrue(game.pauseDialog.isShowing());
	}

	@Test
	public void restartAsksThenStartsTheLevelAgain() {
		A_Game game = start(3, false).get();
		// Snapshot of the untouched level, compared after the restart.
		String fresh = board(game);
		play(game, 15);
		back(game);
		click(game.pauseDialog, R.id.b_restart);
		// The negative answer cancels the restart and returns to the pause menu.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.pauseDialog.isShowing());
		click(game.pauseDialog, R.id.b_restart);
		// The positive answer restarts: the board equals the fresh snapshot and is not paused.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(fresh, board(game));
		assertFalse(game.levelManager.paused);
	}

	@Test
	public void restartInEndlessStartsTheSameEndlessGame() {
		// No level extra is passed; the endless game is expected to report level -1 and keep its 3
		// colours after the restart.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A_Game.class)
				.putExtra("gameMode", 1).putExtra("load", false).putExtra("endless_COL", 3);
		A_Game game = Robolectric.buildActivity(A_Game.class, intent).setup().get();
		play(game, 15);
		back(game);
		click(game.pauseDialog, R.id.b_restart);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(-1, game.levelManager.getLevel());
		assertEquals(3, game.levelManager.colorCount);
		assertEquals(0f, game.levelManager.levelTime, 0f);
		// An all-zero 20 by 10 byte grid is the empty board.
		assertArrayEquals(new byte[20][10], game.levelManager.gems);
	}

	@Test
	public void exitGivesUpShowsTheFailedResultAndDropsTheSave() {
		ActivityController<A_Game> controller = start(3, false);
		A_Game game = controller.get();
		back(game);
		// Exit shows the campaign result dialog with the failed status.
		click(game.pauseDialog, R.id.b_exit);
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result instanceof CampaignFinishDialog && result.isShowing());
		assertEquals(game.getString(R.string.game_result_fail), ((TextView) result.findViewById(R.id.l_status)).getText().toString());
		// Pausing after Exit still finds no save, so giving up removes it and the pause writes
		// none.
		controller.pause();
		assertFalse(A_Game.hasSave(game, 0));
	}

	@Test
	public void resurrectWithOneLeftClearsTheBoardAndPlaysOn() throws Exception {
		A_Game game = start(3, false).get();
		// One counted game in the story stats gives two resurrections
		MainScene story = new MainScene();
		// tracker is private in ValueTable, so it is reached by reflection and set to 1 on the
		// scene's values.
		Field stats = ValueTable.class.getDeclaredField("tracker");
		stats.setAccessible(true);
		((IntHolder) stats.get(story.values)).set(1);
		// Saved under the story key, where the game reads the resurrection count.
		story.save(new EditorWriter(game, game.getPrefsEditor()), "JewelTetris_Story");
		// endGame(false, true) makes the game show its resurrection dialog, as the assertSame
		// checks.
		game.levelManager.endGame(false, true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(game.resurrectionDialog, dialog);
		click(dialog, R.id.b_resurect);
		assertFalse(dialog.isShowing());
		// Resurrecting empties the grid, keeps the game running and unpaused.
		assertArrayEquals(new byte[20][10], game.levelManager.gems);
		assertTrue(game.isRunning());
		assertFalse(game.levelManager.paused);
		// The billing database records one resurrection used under UserResurection.
		assertEquals(1, BillingService.getDatabase().records.findByKey("UserResurection").getData().readLong());
		story.load(new PrefsSettings(game, game.getPrefs()), "JewelTetris_Story");
		// Two resurrections minus the one used leaves 1 in the reloaded story stats.
		assertEquals(1, A_Game.getResurrectionCount(story));
	}

	@Test
	public void resurrectWithNoneLeftAsksTheStoreAndBackShowsTheFailedResult() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Binds the store's billing intent to a local MarketBillingService, so connect() finds a
		// service.
		Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "MarketBillingService"), new MarketBillingService(app));
		Application.getInstance().billing.connect();
		// Idling lets the bind finish before the game starts.
		ShadowLooper.idleMainLooper();
		A_Game game = start(3, false).get();
		game.levelManager.endGame(false, true);
		ResurrectDialog dialog = game.resurrectionDialog;
		assertTrue(dialog.isShowing());
		// Snapshot of the lost board, which must be unchanged after the failed purchase.
		String lost = Arrays.deepToString(game.levelManager.gems);
		click(dialog, R.id.b_resurect);
		// The store's answer comes back through the manifest's receiver to the billing service
		BillingService service = Robolectric.setupService(BillingService.class);
		// Each service start queued by the store's reply is passed to BillingService, idling after
		// each, until none are left.
		for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
			service.onStartCommand(sent, 0, 1);
			ShadowLooper.idleMainLooper();
		}
		// A failed purchase toasts, keeps the dialog open, leaves the board as lost and records no
		// resurrection.
		assertEquals(game.getString(R.string.billing_purchaseFail), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(lost, Arrays.deepToString(game.levelManager.gems));
		assertNull(BillingService.getDatabase().records.findByKey("UserResurection"));
		// Back on the resurrection dialog gives up and shows the campaign result dialog.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog() instanceof CampaignFinishDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
