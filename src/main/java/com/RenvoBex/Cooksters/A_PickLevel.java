/*
 * Runs the level-picking screen. It builds the views from the layout, loads story progress from
 * the default shared preferences into storyStore, and starts the game activity either for a chosen
 * level or for a saved game found on resume. A game result reloads that progress, may queue an
 * unlock notice, and brings the pick UI back. Queued notices in levelItems are shown one at a time
 * through dialog id 1000, and onDialogClosed drops the head and posts the next. The back key, or a
 * game result asking to exit, finishes this screen with RESULT_CANCELED.
 */
package com.RenvoBex.Cooksters;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import app.base.BaseActivity;
import app.base.TaggedObject;
import billing.BillingObserver;
import billing.PreferenceKeys;
import util.buffer.ObjectQueue;
import com.RenvoBex.Cooksters.View.Background_View2D;
import com.RenvoBex.Cooksters.View.PickLevel_View2D;
import com.RenvoBex.Cooksters.dialog.SystemInfoDialog;
import ui.transition.TransitionHelper;

public class A_PickLevel extends BaseActivity {
	private static final String TAG = TaggedObject.tagFor(A_PickLevel.class);

	private View rootView;
	Background_View2D background;
	PickLevel_View2D pickView;
	TextView titleLabel;
	Button upgradeButton;
	ProgressBar loadingBar;

	private BillingObserver billingObserver;

	/**
	 * Progress read from the "JewelTetris_Story" prefs key. It is loaded before pickView.setup and
	 * reloaded after every game result, so the stars and skill label follow what the game saved.
	 */
	MainScene storyStore;
	SystemInfoDialog dialog;
	Application app = Application.getInstance();

	/**
	 * Sets the window flags as soon as the activity object is built, before any view exists.
	 */
	public A_PickLevel()
	{
		flags.keepScreenOn = false;
		flags.showTitle = false;
		flags.showStatusBar = false;
		}

	/**
	 * Hides the picker and shows the spinner, which stay that way until onActivityResult restores
	 * them. It saves the current page first. The extras ask for a fresh game (load false) at the
	 * given level, unlike resume's reload with level -1 and load true.
	 */
	final void startLevel(int level)
	{
		titleLabel.setVisibility(View.GONE);
		pickView.setVisibility(View.GONE);
		upgradeButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		A_Game.saveCampStage(this, pickView.getCurrentPage());
		Bundle extras = new Bundle();
		extras.putInt("gameMode", 0);
		extras.putInt("level", level);
		extras.putBoolean("load", false);
		launchForResult(A_Game.class, ACTIVITY_RESULT, extras);
		TransitionHelper.getInstance().applyTransition(this);
		}

	/**
	 * Marks music paused before leaving, as the back and exit paths do.
	 */
	final void openUpgrade()
	{
		app.musicSession.paused = true;
		launch(A_Upgrade.class);
		TransitionHelper.getInstance().applyTransition(this);
		}

	/**
	 * Shows the skill-points text followed by the balance from A_Upgrade.getSkillPoints, so
	 * storyStore must be loaded first.
	 */
	final void updateSkillLabel()
	{
		titleLabel.setText(getString(R.string.skillPoints_label) + A_Upgrade.getSkillPoints(storyStore));
		}

	final void refreshPage()
	{
		updateSkillLabel();
		pickView.setVisibility(View.VISIBLE);
		pickView.computeStars();
		}

	@Override
	public final void onScreenChanged(Configuration newConfig)
	{}

	@Override
	public final void restoreState(Bundle state)
	{}

	/**
	 * Only the back key on layer 0 is consumed. It cancels back to the caller. Every other layer
	 * or key returns false.
	 */
	@Override
	public final boolean onKey(byte layer, int keyCode)
	{
		switch (layer) {
			case 0 :
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK :
						app.musicSession.paused = true;
						setResult(RESULT_CANCELED);
						finish();
						TransitionHelper.getInstance().applyTransition(this);
						return true;
					}
				return false;                                    // we don't want to handle the event.
			}
		return false;                                    // we don't want to handle the event.
		}

	@Override
	public final void saveState(Bundle state)
	{}

	@Override
	public final void setupViews()
	{
		// Hardware volume keys then adjust the music stream on this screen.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		int restoredStage = 0;
		boolean didResult = false;
		int resultCode = 0;
		// "stage" picks the page pickView opens on. "startresult" and "startresultcode" let the
		// launching intent replay a game result once the views exist.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			restoredStage = bundle.getInt("stage", 0);

			didResult = bundle.getBoolean("startresult", false);
			resultCode = bundle.getInt("startresultcode", -1);
			}

		PrefsSettings newSettings = new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this));
		storyStore = new MainScene();
		storyStore.load(newSettings, "JewelTetris_Story");

		rootView = getLayoutInflater().inflate(R.layout.levelpick, null);
		background = (Background_View2D)rootView.findViewById(R.id.v_background);
		background.loadBackground(this);
		pickView = (PickLevel_View2D)rootView.findViewById(R.id.v_pickLevel);
		// Must follow the storyStore load, since the picker reads progress from it.
		pickView.setup(this, restoredStage, storyStore);
		pickView.setListener(new LevelPickListener(this));

		loadingBar = (ProgressBar)rootView.findViewById(R.id.p_loading);
		loadingBar.setVisibility(View.GONE);

		titleLabel = (TextView)rootView.findViewById(R.id.l_label);
		upgradeButton = (Button)rootView.findViewById(R.id.b_upgrade);
		upgradeButton.setOnClickListener(new PickLevelClickListener(this));
		// Needs titleLabel and pickView assigned above it, because both are touched here.
		refreshPage();

		setContentView(rootView);

		if (didResult) {
			// Passes this activity's own intent as the result data, so its extras ("saveExit",
			// "level", "levelResult") go through the same handling as a real game result.
			onActivityResult(ACTIVITY_RESULT, resultCode, getIntent());
			}
		// Registered in resume only when no saved game is pending, and unregistered in pause.
		billingObserver = new PickLevelBillingListener(this, this);
		}

	@Override
	public final void start()
	{
		app.tracker.onStart(this);
		}

	@Override
	public final void restart()
	{}

	@Override
	public final void pause()
	{
		// Saves the current page on every pause, as startLevel does before launching.
		A_Game.saveCampStage(this, pickView.getCurrentPage());
		PreferenceKeys.unregister();
		app.musicSession.toggle();
		}

	@Override
	public final void resume()
	{
		app.musicSession.start(app);
		// With a saved game in mode 0 the picker goes straight back into it. Otherwise it
		// refreshes the label and listens for billing changes.
		if (A_Game.hasSave(this, 0)) {
			Bundle extras = new Bundle();
			extras.putInt("gameMode", 0);
			extras.putInt("level", -1);
			extras.putBoolean("load", true);
			launchForResult(A_Game.class, ACTIVITY_RESULT, extras);
			TransitionHelper.getInstance().applyTransition(this);
			}
		else {
			updateSkillLabel();
			PreferenceKeys.register(billingObserver);
			}
		}

	@Override
	public final void stopping()
	{
		app.tracker.onStop(this);
		}

	@Override
	public final void release()
	{}

	/**
	 * Request code for every game launch; onActivityResult only unpacks results for this code.
	 */
	final static int ACTIVITY_RESULT = 0x01;

	/**
	 * FIFO of pending unlock notices. The head is the one on screen.
	 */
	ObjectQueue levelItems = new ObjectQueue(PickLevelItem[].class);

	public final void showUnlockDialog()
	{
		// Does nothing when the queue is empty, which ends the chain that onDialogClosed keeps
		// posting.
		if (levelItems.size() > 0) {
			showDialog(1000);
			}
		}

	/**
	 * Drops the notice just shown. The next one is shown once the closing dialog has dismissed itself.
	 */
	final void onDialogClosed()
	{
		// Removes the notice that was just on screen, which onPrepareDialog only peeked at.
		levelItems.poll();
		rootView.post(new Runnable() {
			public void run()
			{
				showUnlockDialog();
				}
			});
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The game asked to leave the picker entirely, so nothing is reloaded or shown.
		if (data != null && data.getExtras() != null && data.getExtras().getBoolean("saveExit", false)) {
			setResult(RESULT_CANCELED);
			app.musicSession.paused = true;
			finish();
			TransitionHelper.getInstance().applyTransition(this);
			return;
			}
		// The story store is reloaded for every result code, as a lost level also earns points.
		// This makes the label and stars reflect what the game changed.
		PrefsSettings settings = new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this));
		storyStore.load(settings, "JewelTetris_Story");
		switch (resultCode) {
			case RESULT_OK :
				// On RESULT_OK, the camp prefs are written.
				GemBoard.clearSave(new EditorWriter(this, getPrefsEditor()), "JT_Camp");

				switch (requestCode) {
					case ACTIVITY_RESULT :
						if (data == null) {
							break;
							}
						Bundle unpackBundle = data.getExtras();
						if (unpackBundle != null) {
							int resultStage = unpackBundle.getInt("level", -1);
							int resultScore = unpackBundle.getInt("levelResult", -1);
							// A negative level means the game wants the picker closed too. A
							// non-negative level queues a notice only when levelResult is positive
							// with bit value 4 set: 6 & 4 = 4 queues one, while 3 & 4 = 0 does
							// not.
							if (resultStage >= 0) {
								if (resultScore <= 0 || (resultScore & 4) == 0) {}
								else {
									// the result unlocked the next stage
									String localNotification = getString(R.string.pickLevel_stageUnlocked);
									PickLevelItem item = new PickLevelItem(this);
									item.ordinal = 0;
									item.label = localNotification;
									item.stage = resultStage;
									levelItems.add(item);
									showUnlockDialog();
									}
								}
							else {
								app.musicSession.paused = true;
								setResult(RESULT_CANCELED);
								finish();
								TransitionHelper.getInstance().applyTransition(this);
								}
							}
						break;
					}
				break;

			}
		// Undoes what startLevel hid. This runs for every result that gets this far, including
		// cancelled ones.
		titleLabel.setVisibility(View.VISIBLE);
		upgradeButton.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);

		refreshPage();
		}

	@Override
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id) {
			case 1000 :
				// Android builds the dialog once per id and keeps it; the reference is also stored
				// in the field.
				dialog = this.dialog = new SystemInfoDialog(this);
				break;
			}
		return dialog;
		}

	@Override
	public void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id) {
			case 1000 :
				SystemInfoDialog dialog2 = (SystemInfoDialog)dialog;
				// Peek, not poll, keeps the notice queued while shown, so the queue still counts
				// it until onDialogClosed removes it.
				PickLevelItem topItem = (PickLevelItem)levelItems.peek();
				dialog2.show(topItem.label, new PickLevelDialogListener(this));
				break;
			}
		}

}
