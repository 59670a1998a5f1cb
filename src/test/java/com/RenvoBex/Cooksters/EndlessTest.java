/*
 * Robolectric tests of endless mode: the main menu's hidden endless button and its toasts, the
 * difficulty dialog stepping the colour count and showing that count's ranking, and whole endless
 * games played until lost. playToTheEnd drives A_Game frame by frame until it stops running. The
 * tests then read the dialogs it left through ShadowDialog, and the rankings through
 * EndlessRunConfig and the activity's preferences.
 */
package com.RenvoBex.Cooksters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RenvoBex.Cooksters.dialog.EndlessDialog;
import com.RenvoBex.Cooksters.dialog.EndlessFinishDialog;
import com.RenvoBex.Cooksters.dialog.NameInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.EditorWriter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class EndlessTest {
	/**
	 * Runs before every test, so each activity built afterwards finds the sounds registered.
	 */
	@Before
	public void sounds() throws Exception {
		StartApp.registerSounds();
	}

	/**
	 * Asks the ranking list's adapter for the row at the given position, passing no view to
	 * recycle, and returns that row's TextView with the given id; it works on any dialog that
	 * holds R.id.rankingList.
	 */
	private static TextView row(Dialog dialog, int position, int field) {
		ListView list = dialog.findViewById(R.id.rankingList);
		return list.getAdapter().getView(position, null, list).findViewById(field);
	}

	/**
	 * Starts A_Game as EndlessModeListener does (or with no extras), adds a score, stacks rows
	 * stackFrom..19 as CampaignTest.stack does, and lets it fall, without input, until lost.
	 */
	private static A_Game playToTheEnd(Intent intent, int score, int stackFrom) {
		// setup() takes the activity through create, start and resume, so the game already runs
		// when the score and stack are added.
		A_Game game = Robolectric.buildActivity(A_Game.class, intent).setup().get();
		// Adds one points entry holding the score both as its value and as its decimal text.
		game.levelManager.points.add(0, 0, "" + score, score);
		CampaignTest.stack(game.levelManager, stackFrom);
		// The 100000-frame cap ends the loop if the game never loses, so the assertFalse below
		// fails the test instead of leaving it hanging.
		for (int frames = 0; game.isRunning() && frames < 100000; frames++) {
			// Moving lastTime 100 ms back before each updateFrame makes every frame measure about
			// a 100 ms step, whatever the real time between loop turns.
			game.timer.lastTime = System.currentTimeMillis() - 100;
			game.updateFrame();
		}
		assertFalse(game.isRunning());
		return game;
	}

	@Test
	public void hiddenEndlessButtonAsksForStageOneThenForTheFullVersion() {
		// The controller is kept so the menu can be paused and resumed once the story save is
		// written.
		ActivityController<A_MainMenu> controller = Robolectric.buildActivity(A_MainMenu.class).setup();
		A_MainMenu menu = controller.get();
		View button = menu.findViewById(R.id.b_freePlay);
		// The button is hidden but still takes performClick; with no stage finished, the click
		// only toasts the unlock message.
		assertEquals(View.GONE, button.getVisibility());
		button.performClick();
		assertEquals(menu.getString(R.string.finishStageToUnlockEndlessMode), ShadowToast.getTextOfLatestToast());

		// Activates the last group at index 0 of a fresh MainScene's layout and saves it under the
		// story prefix, which marks stage one as finished.
		MainScene story = new MainScene();
		story.layout.activate(story.layout.groupAt(0, story.layout.groupSize(0) - 1));
		story.save(new EditorWriter(menu, menu.getPrefsEditor()), A_MainMenu.StoryPrefix);
		// Pause and resume let the menu pick up the saved story; the click then toasts the
		// full-version message and opens no dialog.
		controller.pause().resume();
		button.performClick();
		assertEquals(menu.getString(R.string.endlessModeAvalaibleInFullVersion), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void dialogStepsTheColoursFrom2To6AndShowsTheirRanking() {
		A_MainMenu menu = Robolectric.buildActivity(A_MainMenu.class).setup().get();
		// The id 1002 opens an EndlessDialog, as the cast on the next line requires.
		menu.showDialog(1002);
		EndlessDialog dialog = (EndlessDialog) ShadowDialog.getLatestDialog();
		TextView colours = dialog.findViewById(R.id.f_colors);
		assertEquals(menu.getString(R.string.menu_endlessDialog_title), ((TextView) dialog.findViewById(R.id.l_title)).getText().toString());
		// One minus step shows 2 colours. Five plus steps from 2 would reach 7 if nothing stopped
		// them, so the label reading 6 shows that 6 is the upper limit.
		dialog.findViewById(R.id.b_colors_minus).performClick();
		assertEquals(menu.getString(R.string.difficulty_label) + 2, colours.getText().toString());
		// The first row shows the stamp of the first built-in entry for the shown colour count.
		assertEquals("" + EndlessRunConfig.endlessRan2Entries[0].getStamp(), row(dialog, 0, R.id.l_points).getText().toString());
		for (int i = 0; i < 5; i++) {
			dialog.findViewById(R.id.b_colors_plus).performClick();
		}
		assertEquals(menu.getString(R.string.difficulty_label) + 6, colours.getText().toString());
		assertEquals("" + EndlessRunConfig.endlessRan6Entries[0].getStamp(), row(dialog, 0, R.id.l_points).getText().toString());
		assertEquals(20, ((ListView) dialog.findViewById(R.id.rankingList)).getAdapter().getCount());
	}

	@Test
	public void endlessGameEndsAndRanksTheNamedScore() {
		// These are the extras EndlessModeListener passes: endless mode 1, level -1, no saved game
		// to load, and 4 colours.
		Intent intent = new Intent().putExtra("gameMode", 1).putExtra("level", -1).putExtra("load", false).putExtra("endless_COL", 4);
		// Stacking from 20 covers the empty range 20..19, so the board starts clear and only the
		// falling pieces end the game. The 30000 points are expected to rank first, so rankCheck
		// is 0.
		A_Game game = playToTheEnd(intent, 30000, 20);
		assertEquals(0, game.levelManager.rankCheck);
		NameInputDialog name = (NameInputDialog) ShadowDialog.getLatestDialog();
		// With the name field still empty, OK keeps the name dialog open.
		name.findViewById(R.id.b_ok).performClick();
		assertTrue(name.isShowing());
		((EditText) name.findViewById(R.id.f_name)).setText("Tester");
		name.findViewById(R.id.b_ok).performClick();
		// A named entry writes the 4-colour ranking key, and the loaded ranking now starts with
		// it.
		assertTrue(game.getPrefs().contains("JewelTetris_EndlessRan4_RB"));
		assertEquals("Tester", EndlessRunConfig.loadRanking(game, 4).get(0).getName());

		Dialog table = ShadowDialog.getLatestDialog();
		assertTrue(table instanceof EndlessFinishDialog);
		assertEquals("1. Tester", row(table, 0, R.id.l_name).getText().toString());
		// The new entry's row is drawn in this text colour.
		assertEquals(0xfff99f1e, row(table, 0, R.id.l_name).getCurrentTextColor());
		table.findViewById(R.id.b_ok).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void lowScoreGoesStraightToTheTable() {
		// Stacked up to row 4, the game is lost before the random pieces can score a line.
		A_Game game = playToTheEnd(new Intent(), 0, 4);
		Dialog table = ShadowDialog.getLatestDialog();
		assertTrue(table instanceof EndlessFinishDialog);
		// With no extras the game plays with 6 colours.
		assertEquals(6, game.levelManager.colorCount);
		assertEquals("1. " + EndlessRunConfig.endlessRan6Entries[0].getName(), row(table, 0, R.id.l_name).getText().toString());
		// The zero score makes no ranking entry, so no 6-colour key is written and the table shows
		// the built-in entries.
		assertFalse(game.getPrefs().contains("JewelTetris_EndlessRan6_RB"));
	}
}
