package com.RenvoBex.Cooksters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import com.RenvoBex.Cooksters.dialog.CampaignFinishDialog;
import com.RenvoBex.Cooksters.dialog.ContextMenuDialog;
import com.RenvoBex.Cooksters.dialog.ResurrectDialog;
import com.RenvoBex.Cooksters.dialog.SystemInfoDialog;
import com.RenvoBex.Cooksters.dialog.TutorialDialog;

/** The campaign, from the level picker through a played level and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class CampaignTest {
	@Before
	public void sounds() throws Exception {
		StartApp.registerSounds();
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Taps level cell i of the picker's page (3 per row below the 150 px stage header). */
	static Intent tapLevel(A_PickLevel picker, int i) {
		View view = picker.findViewById(R.id.v_pickLevel);
		// Cells are 160 x 120 px, tapped at their centre. For example, i = 4 gives x = 240 and y =
		// 150 + 120 + 60 = 330.
		float x = (i % 3) * 160 + 80, y = 150 + (i / 3) * 120 + 60;
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
		// Null when the tap started nothing, as for a locked level.
		return shadowOf(picker).getNextStartedActivity();
	}

	/** Draws one frame of the game view as the screen would (this also lays the board out), with no wall-clock time passed. */
	static void draw(A_Game game) {
		game.timer.reset();
		// 480 x 800 px is the w480dp-h800dp mdpi screen at 1 px per dp.
		game.gameView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	/** Runs n board frames of 50 ms, then draws one. */
	static void frames(A_Game game, int n) {
		for (int i = 0; i < n; i++)
			game.levelManager.update(0.05f);
		draw(game);
	}

	/** Drags on the board from the centre of cell (row, col) by (dx, dy) pixels; the board rests scrolled to its bottom. */
	static void drag(A_Game game, int row, int col, int dx, int dy, boolean release) {
		GemBoard b = game.levelManager;
		int x = col * b.cellSize + b.cellSize / 2;
		// Rows run 0..19 from the top. Row 19's centre sits half a cell above bottomMargin from
		// the view's bottom.
		int y = game.gameView.getHeight() - b.bottomMargin - (20 - row) * b.cellSize + b.cellSize / 2;
		touch(game.gameView, MotionEvent.ACTION_DOWN, x, y);
		touch(game.gameView, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		if (release)
			touch(game.gameView, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	/** A_Game started straight on a campaign level, as the picker's intent starts it. */
	static A_Game game(int level) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), A_Game.class)
				.putExtra("gameMode", 0).putExtra("level", level).putExtra("load", false);
		A_Game game = Robolectric.buildActivity(A_Game.class, i).setup().get();
		// One frame lays the board out, so cellSize and positions are set before tests read them.
		draw(game);
		return game;
	}

	/** Fills rows from..19 of columns 1..9 with two alternating colours: no lines, no full rows. */
	static void stack(GemBoard b, int from) {
		for (int row = from; row < 20; row++)
			for (int col = 1; col < 10; col++)
				b.setCell(row, col, (byte) ((row + col) % 2 + 1), -1, false);
	}

	static Dialog latest() {
		// Idling first lets dialogs posted to the main looper show before the latest is taken.
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static MainScene story(Activity a) {
		MainScene s = new MainScene();
		// Reads the story state the picker keeps under the JewelTetris_Story key.
		s.load(new PrefsSettings(a, PreferenceManager.getDefaultSharedPreferences(a)), "JewelTetris_Story");
		return s;
	}

	/** Starts the level the picker launched, and on level 0 closes the tutorial and plays from the pause menu. */
	static ActivityController<A_Game> play(Intent started) {
		ActivityController<A_Game> c = Robolectric.buildActivity(A_Game.class, started).setup();
		A_Game game = c.get();
		draw(game);
		if (started.getIntExtra("level", -1) == 0) {
			Dialog tutorial = latest();
			assertTrue(tutorial instanceof TutorialDialog);
			click(tutorial, R.id.b_ok);
			Dialog menu = latest();
			assertTrue(menu instanceof ContextMenuDialog);
			click(menu, R.id.b_play);
		}
		return c;
	}

	@Test
	public void pickAndStartLevel() {
		A_PickLevel picker = Robolectric.buildActivity(A_PickLevel.class).setup().get();
		// On a fresh story level 1 is locked, so no activity starts.
		assertNull("a locked level refuses", tapLevel(picker, 1));
		Intent started = tapLevel(picker, 0);
		assertEquals(A_Game.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("gameMode", -1));
		assertEquals(0, started.getIntExtra("level", -1));
		assertFalse(started.getBooleanExtra("load", true));
		assertEquals(View.VISIBLE, picker.findViewById(R.id.p_loading).getVisibility());

		A_Game game = play(started).get();
		GemBoard board = game.levelManager;
		assertTrue(game.isRunning() && !board.paused);
		// 14 is the gift state. Level 0 places two gifts in row 18.
		assertTrue("level 0's gifts", board.states[18][3] == 14 && board.states[18][5] == 14);
		assertEquals("0/2", board.giftBag.label);
		assertNotNull("the banner", game.adLayout.getView().getParent());
		assertNotNull("the music", game.soundController.player);
		float y = board.piece.y;
		frames(game, 20);
		// y grows downwards, so a falling piece's y rises.
		assertTrue("the piece falls", board.piece.y > y);
	}

	@Test
	public void winLevel() {
		A_PickLevel picker = Robolectric.buildActivity(A_PickLevel.class).setup().get();
		Intent started = tapLevel(picker, 0);
		ActivityController<A_Game> c = play(started);
		A_Game game = c.get();
		GemBoard b = game.levelManager;
		// Level 0 wants the 2 gifts of row 18 (columns 3 and 5); one swap down lines them up.
		b.setCell(19, 4, (byte) 1, -1, false);
		b.setCell(18, 4, (byte) 1, -1, false);
		b.setCell(17, 4, (byte) 2, -1, false);
		drag(game, 17, 4, 0, 36, true);
		// 80 frames are 4 s of play before the result dialog is expected.
		frames(game, 80);

		Dialog result = latest();
		assertTrue(result instanceof CampaignFinishDialog);
		assertEquals(game.getString(R.string.game_result_win), ((TextView) result.findViewById(R.id.l_status)).getText().toString());
		for (int shown : new int[] {R.id.l_time, R.id.r_score, R.id.l_score})
			assertEquals(View.VISIBLE, result.findViewById(shown).getVisibility());
		assertFalse("a finished game leaves the running state", game.isRunning());
		long score = b.points.getTotal();
		assertTrue(score > 0);
		click(result, R.id.b_ok);
		assertTrue(game.isFinishing());
		// Destroying the game runs its save-on-leave path, which a finished game must skip.
		c.pause().stop().destroy();
		assertFalse("a finished game is not saved", A_Game.hasSave(picker, 0));

		Intent data = shadowOf(game).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		assertEquals(0, data.getIntExtra("level", -1));
		// Delivers the result as the system would; the picker updates the story from it.
		shadowOf(picker).receiveResult(started, Activity.RESULT_OK, data);
		MainScene s = story(picker);
		// After a win level 0 reads 2 and level 1 reads 1. After a loss they stay 1 and 0.
		assertEquals(2, s.layout.stateAt(0));
		assertEquals(1, s.layout.stateAt(1));
		// The 0.051 s tolerance allows one 50 ms frame of difference.
		assertEquals("best time", b.levelTime, s.rootNode.getValue(0), 0.051f);
		// Slot 7 holds the skill points the picker's label shows.
		assertEquals(score, s.values.getValue(7));
		assertEquals(picker.getString(R.string.skillPoints_label) + score, ((TextView) picker.findViewById(R.id.l_label)).getText().toString());
		assertNotNull("the next level is open", tapLevel(picker, 1));
	}

	@Test
	public void loseLevel() {
		A_PickLevel picker = Robolectric.buildActivity(A_PickLevel.class).setup().get();
		Intent started = tapLevel(picker, 0);
		ActivityController<A_Game> c = play(started);
		A_Game game = c.get();
		GemBoard b = game.levelManager;
		stack(b, 4);
		// These 30 points are added before the loss; a lost level still adds them to the skill
		// points.
		b.points.addToTotal(30);
		// Drag down on the free column: the piece falls 5 times faster and lands above the limit.
		drag(game, 10, 0, 0, 60, false);
		frames(game, 20);

		Dialog d = latest();
		// With resurrections to offer, the player declines them.
		if (d instanceof ResurrectDialog) {
			click(d, R.id.b_cancel);
			d = latest();
		}
		assertTrue(d instanceof CampaignFinishDialog);
		assertEquals(game.getString(R.string.game_result_fail), ((TextView) d.findViewById(R.id.l_status)).getText().toString());
		click(d, R.id.b_ok);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		c.pause().stop().destroy();
		assertFalse(A_Game.hasSave(picker, 0));
		shadowOf(picker).receiveResult(started, Activity.RESULT_CANCELED, shadowOf(game).getResultIntent());
		MainScene s = story(picker);
		assertEquals(1, s.layout.stateAt(0));
		assertEquals(0, s.layout.stateAt(1));
		// A lost level's best time stays above 1e13, far beyond any played time.
		assertTrue(s.rootNode.getValue(0) > 1e13f);
		assertEquals("a lost level's points count", 30, s.values.getValue(7));
		assertEquals(picker.getString(R.string.skillPoints_label) + 30, ((TextView) picker.findViewById(R.id.l_label)).getText().toString());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.v_pickLevel).getVisibility());
		assertNull(tapLevel(picker, 1));
	}

	/** A picker opened on a story whose first nine levels are done. */
	private static A_PickLevel pickerWithNineLevelsDone() {
		A_PickLevel picker = Robolectric.buildActivity(A_PickLevel.class).setup().get();
		MainScene done = story(picker);
		for (int level = 0; level < 9; level++)
			done.layout.activate(level);
		// Saved under the key a new picker loads, so nine levels read as done there.
		done.save(new EditorWriter(picker), "JewelTetris_Story");
		// A second picker, so that the saved story is what it loads.
		return Robolectric.buildActivity(A_PickLevel.class).setup().get();
	}

	@Test
	public void stageUnlockedNotice() {
		A_PickLevel picker = pickerWithNineLevelsDone();
		Intent started = tapLevel(picker, 9);
		ActivityController<A_Game> c = play(started);
		A_Game game = c.get();
		// The bag is full: the same call the frame makes on a win.
		game.levelManager.levelTime = 3.0625f;
		game.levelManager.endGame(true, true);
		Dialog result = latest();
		// Two decimals with a comma: 3.0625 gives "3,06 s.".
		assertEquals("3,06 s.", ((TextView) result.findViewById(R.id.l_time)).getText().toString());
		click(result, R.id.b_ok);
		c.pause().stop().destroy();
		assertEquals(7, shadowOf(game).getResultIntent().getIntExtra("levelResult", -1));
		shadowOf(picker).receiveResult(started, Activity.RESULT_OK, shadowOf(game).getResultIntent());

		Dialog notice = latest();
		assertTrue(notice instanceof SystemInfoDialog && notice.isShowing());
		assertEquals(picker.getString(R.string.pickLevel_stageUnlocked), ((TextView) notice.findViewById(R.id.l_label)).getText().toString());
		click(notice, R.id.b_ok);
		assertFalse(notice.isShowing());
		// Closing the notice opened no other dialog.
		assertSame("no further notice", notice, latest());

		// The right header thumbnail turns to stage 2, whose first level is now open.
		View view = picker.findViewById(R.id.v_pickLevel);
		// (420, 60) lies in the 150 px header, near its right edge.
		touch(view, MotionEvent.ACTION_DOWN, 420, 60);
		touch(view, MotionEvent.ACTION_UP, 420, 60);
		// Drawing lays out the new stage's cells before the tap.
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		// Stage 2 starts at level 10, so its cell 0 is level 10.
		assertEquals(10, tapLevel(picker, 0).getIntExtra("level", -1));
	}

	/** Two upward drags of 40 px on a level list taller than the view scroll it 80 px: the centre of cell 3 then shows level 6. */
	@Test
	@Config(qualifiers = "w480dp-h500dp-port-mdpi")
	public void levelListScrollsOnFromTheLastDrag() {
		A_PickLevel picker = pickerWithNineLevelsDone();
		View view = picker.findViewById(R.id.v_pickLevel);
		for (int drag = 0; drag < 2; drag++) {
			touch(view, MotionEvent.ACTION_DOWN, 240, 400);
			touch(view, MotionEvent.ACTION_MOVE, 240, 380);
			touch(view, MotionEvent.ACTION_MOVE, 240, 340);
			touch(view, MotionEvent.ACTION_UP, 240, 340);
		}
		// Cell 3's centre (80, 330) plus 80 px of scroll is list y 410. That is row (410 - 150) /
		// 120 = 2 of column 0, so level 6.
		assertEquals(6, tapLevel(picker, 3).getIntExtra("level", -1));
	}

	/** Dragging the scroll thumb up by one cell (moved twice as far) shows the board two rows higher. */
	@Test
	public void scrollThumbMovesTheBoard() {
		A_Game game = game(1);
		GemBoard b = game.levelManager;
		// The thumb's centre: at the right edge, halfway between the header and the panel.
		int x = game.gameView.getWidth() - b.cellSize / 2, y = (game.gameView.getHeight() + b.boardTop - b.bottomMargin) / 2;
		touch(game.gameView, MotionEvent.ACTION_DOWN, x, y);
		int row = b.touchRow;
		touch(game.gameView, MotionEvent.ACTION_MOVE, x, y - 20);
		touch(game.gameView, MotionEvent.ACTION_MOVE, x, y - b.cellSize);
		touch(game.gameView, MotionEvent.ACTION_UP, x, y - b.cellSize);
		touch(game.gameView, MotionEvent.ACTION_DOWN, x, y);
		assertEquals(row - 2, b.touchRow);
	}

	@Test
	public void pickerContinuesTheSavedGameAndShowsOnceItEnds() {
		Intent fresh = new Intent(RuntimeEnvironment.getApplication(), A_Game.class)
				.putExtra("gameMode", 0).putExtra("level", 1).putExtra("load", false);
		// Leaving a running game saves it.
		Robolectric.buildActivity(A_Game.class, fresh).setup().pause().stop().destroy();
		ActivityController<A_PickLevel> pc = Robolectric.buildActivity(A_PickLevel.class).setup();
		A_PickLevel picker = pc.get();
		Intent continued = shadowOf(picker).getNextStartedActivity();
		assertTrue(continued.getBooleanExtra("load", false));
		// A continued game gets level -1 and load true; the level comes from the save.
		assertEquals(-1, continued.getIntExtra("level", 0));
		// The picker pauses while the game covers it.
		pc.pause();

		ActivityController<A_Game> c = Robolectric.buildActivity(A_Game.class, continued).setup();
		A_Game game = c.get();
		draw(game);
		click(game.pauseDialog, R.id.b_exit);
		click(latest(), R.id.b_ok);
		assertTrue(game.isFinishing());
		c.pause();
		// The result arrives before resume, as on a real return. The resume must not start the
		// given-up game again.
		shadowOf(picker).receiveResult(continued, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
		pc.resume();
		c.stop().destroy();
		assertNull("the given-up game is not started again", shadowOf(picker).getNextStartedActivity());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.v_pickLevel).getVisibility());
	}

	@Test
	public void levelEightGradesItsTimeByItsTable() {
		GemBoard b = game(8).levelManager;
		// Level 8's table: 3 stars up to 280 s, 2 up to 340 s, 1 up to 520 s.
		b.levelTime = 400f;
		b.endGame(true, true);
		// 400 s lies between 340 and 520, so it earns one star.
		assertEquals(1, ((RatingBar) latest().findViewById(R.id.r_score)).getProgress());
	}

	@Test
	public void mixerLeavesGiftsAndEmptyCellsAlone() {
		GemBoard b = game(1).levelManager;
		for (int row = 0; row < 20; row++)
			for (int col = 0; col < 10; col++)
				b.setCell(row, col, (byte) 0, -1, false);
		// Nine gifts in the bottom row and nothing else: no pair of resting gems to mix.
		for (int col = 0; col < 9; col++) {
			b.setCell(19, col, (byte) (col % 2 + 1), -1, false);
			b.states[19][col] = 14;
		}
		b.mixerSteps = 1;
		b.update(0.01f);
		// A mixer step with nothing to mix is still used up rather than left waiting.
		assertEquals(0, b.mixerSteps);
		for (int row = 0; row < 20; row++)
			for (int col = 0; col < 10; col++)
				assertEquals(row == 19 && col < 9 ? 14 : 0, b.states[row][col]);
	}

	@Test
	public void lineOfThreeClearsAndScores() {
		GemBoard b = game(1).levelManager;
		b.setCell(17, 0, (byte) 1, -1, false);
		b.setCell(18, 0, (byte) 1, -1, false);
		b.setCell(19, 0, (byte) 1, -1, false);
		b.setCell(18, 9, (byte) 2, -1, false);
		b.setCell(19, 9, (byte) 2, -1, false);
		// 60 frames, 3 s, let the line clear and the board settle.
		frames(b.game, 60);
		assertEquals(0, b.gems[17][0] + b.gems[18][0] + b.gems[19][0]);
		// Two gems of colour 2 are short of a line of three.
		assertEquals("two stay", 4, b.gems[18][9] + b.gems[19][9]);
		// 2 colours: 1 * 7 points for a line of three.
		assertEquals(7, b.points.getTotal());
	}

	@Test
	public void fullRowClears() {
		GemBoard b = game(1).levelManager;
		for (int col = 0; col < 10; col++)
			b.setCell(19, col, (byte) (col % 2 + 1), -1, false);
		frames(b.game, 60);
		for (int col = 0; col < 10; col++)
			assertEquals(0, b.gems[19][col]);
		// A full row of 10 gems scores 10.
		assertEquals(10, b.points.getTotal());
	}

	@Test
	public void pieceLandingInTopRowsLoses() {
		A_Game game = game(1);
		GemBoard b = game.levelManager;
		stack(b, 6);
		// A one-row piece: a two-row one could line up its lower cells with the stack and clear them.
		b.piece.setShape(0);
		b.piece.spawn(0);
		frames(game, 100);
		// Stacked from row 6, the piece rests in row 5.
		assertTrue("landed just below the limit", b.gems[5][4] != 0 && game.isRunning());
		// Filling up to row 0 leaves the next piece room only above the board.
		stack(b, 0);
		frames(game, 40);
		assertFalse("landed above the board", game.isRunning());
		assertTrue(b.paused && !b.won);
	}

	@Test
	public void risingBoardWithGemInRow3Loses() {
		A_Game game = game(2);
		GemBoard b = game.levelManager;
		// Level 2 keeps 2 gifts on the board: with none, the board rises one row over a second.
		for (int from : new int[] {5, 4}) {
			b.reset();
			for (int row = from; row < 20; row++)
				b.setCell(row, 0, (byte) (row % 2 + 1), -1, false);
			// 21 frames are 1.05 s, just over the one second the board takes to rise a row.
			frames(game, 21);
			assertTrue("risen a row", b.gems[from - 1][0] != 0);
			// From row 5 the column rises to row 4 and play goes on. From row 4 it reaches row 3
			// and the game is lost.
			assertEquals("lost once a gem is in row 3", from == 4, !game.isRunning());
		}
		assertTrue(b.paused && !b.won);
	}
}
