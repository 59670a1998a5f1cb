/*
 * Exercises the six powers from two sides: on the upgrade screen, buying a tier with skill points,
 * falling back to the store when points are short, and each row's last price and cap; in the game,
 * charging bought powers from matches and firing each from the power panel. saveStory writes tiers
 * into story values 0 to 5 and earned points into value 7, and storyValue reads one back. In-game
 * tests lay out the panel with startGame, rebuild a known board with buildBoard before each power
 * that changes it, and inspect cells through count and shapes.
 */
package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;

/**
 * The fixed 480 by 800 mdpi screen gives the game view a known size, so the coordinates computed
 * in tap land on the intended cell.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class PowersTest {
	private android.app.Application context;

	@Before
	public void setUp() throws Exception {
		StartApp.registerSounds();
		context = RuntimeEnvironment.getApplication();
	}

	/** Writes the story record as the program stores it: bought tiers in values 0..5, earned points in 7. */
	private void saveStory(long skillPoints, int... tiers) {
		MainScene story = new MainScene();
		story.values.setValue(7, skillPoints);
		for (int i = 0; i < tiers.length; i++)
			story.values.setValue(i, tiers[i]);
		story.save(new EditorWriter(context, PreferenceManager.getDefaultSharedPreferences(context).edit()), "JewelTetris_Story");
	}

	private long storyValue(int i) {
		MainScene story = new MainScene();
		story.load(new PrefsSettings(context, PreferenceManager.getDefaultSharedPreferences(context)), "JewelTetris_Story");
		return story.values.getValue(i);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static int pipImage(View row, int pip) {
		// Returns the resource id the pip's drawable was created from, so tests can tell the
		// active and inactive images apart.
		return shadowOf(((ImageView) row.findViewById(pip)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void buyingATierSpendsSkillPointsAndRaisesThePower() {
		saveStory(2000);
		A_Upgrade upgrade = Robolectric.buildActivity(A_Upgrade.class).setup().get();
		View stop = upgrade.findViewById(R.id.v_stop);
		// With 2000 points and no tiers, the stop row's first tier costs 1000.
		assertEquals("Skill points: 2000", text(upgrade.findViewById(R.id.l_exp)));
		assertEquals("Upgrade (1000 pts)", text(stop.findViewById(R.id.b_upgrade)));
		assertEquals(R.drawable.upgrade_unactive, pipImage(stop, R.id.i_power1));
		stop.findViewById(R.id.i_row).performClick();
		assertEquals(upgrade.getString(R.string.spellPowerDescription_stop), ShadowToast.getTextOfLatestToast());

		// Buying leaves 2000 - 1000 = 1000 points, records 1000 as used, raises the stop tier in
		// story value 4 to 1, shows the next price of 10000 and lights the first pip.
		stop.findViewById(R.id.b_upgrade).performClick();

		assertEquals(1, storyValue(4));
		assertEquals(1000, BillingService.getDatabase().records.findByKey(BillingService.key("UsedExp")).getData().readLong());
		assertEquals("Skill points: 1000", text(upgrade.findViewById(R.id.l_exp)));
		assertEquals("Upgrade (10000 pts)", text(stop.findViewById(R.id.b_upgrade)));
		assertEquals(R.drawable.upgrade_active, pipImage(stop, R.id.i_power1));
		assertEquals(upgrade.getString(R.string.upgrade_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tooFewPointsAsksTheStoreWhichRefuses() {
		// 999 is one short of the 1000 the first stop tier costs, so the button cannot pay and
		// turns to the store instead.
		saveStory(999);
		MarketBillingService store = new MarketBillingService(context);
		// The Market billing bind intent resolves to this MarketBillingService instance, so
		// connect talks to it.
		shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "MarketBillingService"), store);
		Application.getInstance().billing.connect();
		A_Upgrade upgrade = Robolectric.buildActivity(A_Upgrade.class).setup().get();

		upgrade.findViewById(R.id.v_stop).findViewById(R.id.b_upgrade).performClick();
		assertEquals(upgrade.getString(R.string.upgrade_moreExperience), ShadowToast.getTextOfLatestToast());
		// The store's answer comes back through the manifest's receiver to the billing service.
		BillingService started = Robolectric.setupService(BillingService.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Feeds each pending service intent to onStartCommand until none remain; the refusal toast
		// only appears after this.
		for (Intent intent; (intent = shadowOf(context).getNextStartedService()) != null; )
			started.onStartCommand(intent, 0, 1);

		assertEquals(upgrade.getString(R.string.billing_purchaseFail), ShadowToast.getTextOfLatestToast());
		// A refused purchase changes nothing: tier still 0, no used-points record, label still
		// 999.
		assertEquals(0, storyValue(4));
		assertNull(BillingService.getDatabase().records.findByKey(BillingService.key("UsedExp")));
		assertEquals("Skill points: 999", text(upgrade.findViewById(R.id.l_exp)));
	}

	@Test
	public void eachRowPricesItsLastTierFromItsTableAndHidesItsButtonAtTheCap() {
		// Row order matches story values 0 to 5, so tiers[i] in saveStory is the tier of rows[i];
		// stop, for example, is rows[4] and value 4.
		int[] rows = {R.id.v_boom, R.id.v_repaint, R.id.v_gen, R.id.v_slow, R.id.v_stop, R.id.v_bub};
		// Each row sits one tier below its cap, so its button shows its last tier's price; repaint
		// at 0 has a cap of 1.
		saveStory(0, 3, 0, 3, 2, 3, 4);
		A_Upgrade upgrade = Robolectric.buildActivity(A_Upgrade.class).setup().get();
		String[] prices = {"600000", "30000", "400000", "750000", "500000", "500000"};
		for (int i = 0; i < 6; i++)
			assertEquals("Upgrade (" + prices[i] + " pts)", text(upgrade.findViewById(rows[i]).findViewById(R.id.b_upgrade)));

		// One more tier on every row reaches each cap, and every button must turn INVISIBLE rather
		// than GONE.
		saveStory(0, 4, 1, 4, 3, 4, 5);
		upgrade = Robolectric.buildActivity(A_Upgrade.class).setup().get();
		for (int i = 0; i < 6; i++)
			assertEquals(View.INVISIBLE, upgrade.findViewById(rows[i]).findViewById(R.id.b_upgrade).getVisibility());
	}

	/** Starts campaign level 1 and draws one frame, which lays out the power panel. */
	private A_Game startGame() {
		A_Game game = Robolectric.buildActivity(A_Game.class, new Intent().putExtra("gameMode", 0).putExtra("level", 1)).setup().get();
		game.timer.reset();
		// Drawing one frame on a bitmap the size of the view lays out the panel, which tap needs
		// for panelX, panelY and cellSize.
		game.gameView.draw(new Canvas(Bitmap.createBitmap(game.gameView.getWidth(), game.gameView.getHeight(), Bitmap.Config.ARGB_8888)));
		return game;
	}

	/** Taps the panel button of the power in slot. */
	private static void tap(A_Game game, int slot) {
		PowerPanel panel = game.levelManager.powerPanel;
		// Centre of the slot's cell: slot 2 gives panelX plus 2.5 cells across and half a cell
		// below panelY.
		float x = panel.panelX + panel.cellSize * slot + panel.cellSize / 2f, y = panel.panelY + panel.cellSize / 2f;
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Rows 16-19, columns 0-7: colours 1 and 2 in a chequer (no line, no full row) as four 2x4
	 * shapes, and one loose gem of colour 3 on top.
	 */
	private static void buildBoard(GemBoard board) {
		board.clearBoard();
		for (int block = 0; block < 4; block++) {
			// Blocks 0 and 1 start at row 16, blocks 2 and 3 at row 18; even blocks start at
			// column 0 and odd ones at 4, so rows 16 to 19, columns 0 to 7 are covered and columns
			// 8 and 9 stay empty, keeping every row short of full.
			int id = board.allocShape(0, 0), top = 16 + block / 2 * 2, left = block % 2 * 4;
			// Colour 1 + (row + col) % 2 alternates 1 and 2 both ways, so no neighbours match and
			// each colour gets 16 of the 32 cells.
			for (int row = top; row < top + 2; row++)
				for (int col = left; col < left + 4; col++)
					board.setCell(row, col, (byte) (1 + (row + col) % 2), id, false);
		}
		// Shape id -1 marks a loose gem, which shapes does not count.
		board.setCell(15, 0, (byte) 3, -1, false);
	}

	private static int count(GemBoard board, int state) {
		int n = 0;
		// Scans a 20 by 10 board; a negative state counts every gem, any other value only gems in
		// that state.
		for (int row = 0; row < 20; row++)
			for (int col = 0; col < 10; col++)
				if (board.gems[row][col] != 0 && (state < 0 || board.states[row][col] == state))
					n++;
		return n;
	}

	private static int shapes(GemBoard board) {
		HashSet<Integer> ids = new HashSet<Integer>();
		for (int row = 0; row < 20; row++)
			for (int col = 0; col < 10; col++)
				if (board.shapeIds[row][col] >= 0)
					ids.add(board.shapeIds[row][col]);
		return ids.size();
	}

	@Test
	public void matchesChargeTheBoughtPowersAndATapFiresEach() {
		// Every tier is 1, so all six panel slots are unlocked however story values map to slots.
		saveStory(0, 1, 1, 1, 1, 1, 1);
		A_Game game = startGame();
		GemBoard board = game.levelManager;
		PowerPanel panel = board.powerPanel;
		// Fourteen full rows of one colour: lines and full rows charge every power up to its tier.
		for (int row = 6; row < 20; row++)
			for (int col = 0; col < 10; col++)
				board.setCell(row, col, (byte) 1, -1, false);
		// One short update processes the fourteen filled rows; each slot must then hold the first
		// entry of its power's table.
		board.update(0.01f);
		for (int slot = 0; slot < 6; slot++)
			assertEquals(GameConfig.tables[slot][0], panel.levels[slot]);

		buildBoard(board);
		tap(game, 1);       // boom: five gems shake, then break
		// Exactly the five gems boom picked must be in state 15.
		assertEquals(5, count(board, 15));

		buildBoard(board);
		int gems = count(board, -1);
		tap(game, 2);       // gen: three new gems appear in the empty cells from the bottom
		assertEquals(gems + 3, count(board, -1));
		assertEquals(3, count(board, 20));
		// Columns 8 and 9 of row 19 are the lowest empty cells, so the new gems must include both.
		assertTrue(board.gems[19][8] != 0 && board.gems[19][9] != 0);

		buildBoard(board);
		tap(game, 4);       // bubble: three of the four shapes become loose gems
		// Three of the four shape ids must vanish, leaving one shape.
		assertEquals(1, shapes(board));

		buildBoard(board);
		tap(game, 5);       // repaint: the rarest colour turns into another colour on the board
		// Colour 3 is the rarest, one gem against 16 each of colours 1 and 2, so its cell at row
		// 15, column 0 is repainted, and its substate must be one of the two colours left.
		assertEquals(26, board.states[15][0]);
		assertTrue(board.subStates[15][0] == 1 || board.subStates[15][0] == 2);

		tap(game, 3);       // slow: the fall speed drops by 5 %
		assertEquals(0.05f, board.slowDownPower, 1e-6f);

		tap(game, 0);       // stop: the freeze runs, the falling piece burns in place, the next one waits
		assertTrue(board.freezeOverlay.isRunning());
		// Once the freeze runs, two half-second updates must leave the piece at the same height
		// and still above the board.
		board.update(0.5f);
		int pieceY = board.piece.getY();
		board.update(0.5f);
		assertEquals(pieceY, board.piece.getY());
		assertTrue(board.piece.isAboveBoard());

		// Firing spent every charge, so each slot is back to 0.
		for (int slot = 0; slot < 6; slot++)
			assertEquals(0, panel.levels[slot]);
	}

	@Test
	public void lockedPowerAndUnchargedPowerWithoutDotsAreRefused() {
		// Only story value 0, boom, is set, so stop's tier in value 4 is 0 and tapping slot 0 must
		// give the upgrade toast.
		saveStory(0, 1);
		A_Game game = startGame();
		GemBoard board = game.levelManager;
		buildBoard(board);
		tap(game, 0);
		assertEquals(game.getString(R.string.spellPower_upgradeToUse), ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		// Uncharged with no dots: only the store is asked (PurchasesTest has its answer); nothing is used.
		tap(game, 1);
		// Boom is bought but uncharged: no toast is added, no gem shakes, the charge stays 0 and
		// no spell-dots record is used.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(0, count(board, 15));
		assertEquals(0, board.powerPanel.levels[1]);
		assertNull(BillingService.getDatabase().records.findByKey(BillingService.key("UsedSpellDots")));
		// A charged repaint on a board with no gems: the toast says so and the charge stays.
		board.powerPanel.setMaxLevel(5, 1);
		board.powerPanel.levels[5] = GameConfig.tables[5][0];
		board.clearBoard();
		tap(game, 5);
		assertEquals(game.getString(R.string.spellPowerReduce_noElementsToReduce), ShadowToast.getTextOfLatestToast());
		assertEquals(GameConfig.tables[5][0], board.powerPanel.levels[5]);
	}
}
