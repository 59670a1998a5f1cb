package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.ads.AdSize;

import app.sound.SoundEffects;
import ads.AdScheduler;
import ads.BannerAd;
import ads.BannerLayout;
import ads.InterstitialAdController;
import app.base.BaseActivity;
import app.base.BaseApplication;
import app.base.TaggedObject;
import billing.BillingObserver;
import billing.PreferenceKeys;
import storage.BlobRecord;
import storage.PageRecord;
import ui.view.ElapsedTimer;
import ui.view.LockableActivity;
import math.RandomSource;
import ui.transition.TransitionHelper;
import app.settings.BundleSettings;
import app.settings.BundleWriter;
import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import app.settings.SettingsWriter;
import app.text.StringUtils;
import com.RenvoBex.Cooksters.dialog.ContextMenuDialog;
import com.RenvoBex.Cooksters.dialog.CampaignFinishDialog;
import com.RenvoBex.Cooksters.dialog.EndlessFinishDialog;
import com.RenvoBex.Cooksters.dialog.NameInputDialog;
import com.RenvoBex.Cooksters.dialog.ResurrectDialog;
import com.RenvoBex.Cooksters.dialog.TutorialDialog;
import com.RenvoBex.Cooksters.music.MusicPlayer;

/**
 * This Activity contains all the game logic and controls gameplay. It is also
 * responsible for starting various services (ads, billing, etc.).
 */
public class A_Game extends LockableActivity {
    // Current state
    public int state = 0;

    // The game view
    public GameView gameView = null;

    // Set when the pause dialog has to be shown on the next frame
    boolean loaded = false;

    // Tag describing the current session
    public String sessionTag = null;
    // Detailed tag about the current level
    public String levelTag = null;

    // Time elapsed in the current pause state
    public float elapsedTime = 0;

    // Current pause state
    public int pauseState = 0;
    // Pause states
    public static final int S_Running = 1;
    public static final int S_Paused = 2;
    public static final int S_Exit = 3;

    // Start state
    public int startState = S_Running;

    // Flag to indicate that the user has purchased the full version
    boolean fullVersion = false;

    // Objects for all ads
    public AdScheduler adScheduler = null;
    public BannerAd bannerAd = null;
    public BannerLayout adLayout = null;
    public InterstitialAdController fullscreenAd = null;

    // Flag to determine if a big ad has to be shown
    boolean showBigAd = false;

    // gameMode describes which type of level the player chose
    int gameMode;

    ElapsedTimer timer;

    // Sound effects of the board
    public SoundEffects sounds;

    // Music/Sound replay control
    MusicPlayer soundController;

    // Application instance
    Application app;

    // Endless mode setting passed in with the intent
    private int endlessColorCount = 6;

    // Save the pause state while paused
    private int savedState = S_Running;

    // Score of the last endless game
    int resultScore = -1;

    /**
     * The window has no title and no status bar, and keeps the screen on while playing.
     */
    public A_Game() {
        app = Application.getInstance();
        flags.keepScreenOn = true;
        flags.showTitle = false;
        flags.showStatusBar = false;
    }

    // Log tag
    private static final String tag = TaggedObject.tagFor(A_Game.class);

    // Dialogs of the game
    ContextMenuDialog pauseDialog = null;
    ResurrectDialog resurrectionDialog = null;

    // Saved and restored with the instance state
    public int savedLevelMode = 0;

    // Menu item objects:
    // ---------------------------------------------------------------------------------
    public static MenuItem menuItemResume = null;
    public static MenuItem menuItemRestart = null;
    public static MenuItem menuItemOptions = null;
    public static MenuItem menuItemHelp = null;
    public static MenuItem menuItemSound = null;
    public static MenuItem menuItemMusic = null;
    public static MenuItem menuItemQuit = null;

    // Load the reached campaign stage
    public static int getCampStage(BaseActivity act) {
        int ret = 0;

        // Reads the key "JT_Camp_stage" from the default shared preferences and falls back to
        // stage 0 when no stage has been stored.
        PrefsSettings prefs = new PrefsSettings(act, PreferenceManager.getDefaultSharedPreferences(act));
        ret = prefs.getInt("JT_Camp_stage", 0);

        return ret;
    }

    // Store the reached campaign stage
    public static void saveCampStage(BaseActivity act, int val) {
        // Writes through the activity's own editor and commits immediately, so the stage persists
        // even if the process is killed straight afterwards.
        EditorWriter edit = new EditorWriter(act, act.getPrefsEditor());
        edit.putInt("JT_Camp_stage", val);
        edit.commit();
    }

    // Write the save flag of the current mode and leave the game
    static void leaveGame(A_Game game) {
        // The save of the current mode is dropped before finishing, so the menu no longer offers
        // to continue it.
        game.clearSave(game.gameMode);
        game.setPauseState(S_Exit);
        game.setResult(RESULT_CANCELED);
        game.finish();
        TransitionHelper.getInstance().applyTransition(game);
    }

    // Add the given amount to counter 7 of the story progress
    static void addToStoryProgress(A_Game game, long amount) {
        // Loads the whole story store, adds the amount to counter 7 and writes the store back
        // under the same prefix, so other counters keep their stored values.
        MainScene store = new MainScene();
        store.load(new PrefsSettings(game, PreferenceManager.getDefaultSharedPreferences(game)), "JewelTetris_Story");
        store.values.setValue(7, store.values.getValue(7) + amount);
        store.save(new EditorWriter(game, game.getPrefsEditor()), "JewelTetris_Story");
    }

    /**
     * Check if a save exists for a certain game mode
     */
    public static boolean hasSave(BaseActivity act, int mode) {
        boolean exists = false;

        // Read the default preferences
        PrefsSettings prefs = new PrefsSettings(act, PreferenceManager.getDefaultSharedPreferences(act));

        // Check existence of appropriate default mode save
        switch (mode) {
            // Only modes 0 (campaign, "JT_Camp") and 1 (endless, "JT_FP") are known; any other
            // mode reports no save.
            case 0:
                exists = GemBoard.hasSave(prefs, "JT_Camp");
                break;
            case 1:
                exists = GemBoard.hasSave(prefs, "JT_FP");
                break;
        }

        return exists;
    }

    /**
     * Clears the view and draws the board
     */
    public final void drawFrame(AV_View2D view, float delta) {
        view.clearCanvas();
        levelManager.draw(view, delta);
    }

    /**
     * Configuration changed
     **/
    @Override
    public final void onScreenChanged(Configuration newConfig) {
        // The layout is refreshed, and the shared static view resources are released and set up again.
        gameView.requestLayout();
        GameView.releaseStatic();
        GameView.initStatic();
    }

    /**
     * Save the given mode to the preferences
     */
    private void saveProgress(int levMode) {
        SettingsWriter edit = new EditorWriter(this, getPrefsEditor());

        // An unknown mode writes nothing, but the commit still runs.
        switch (levMode) {
            case 0:
                levelManager.save(edit, "JT_Camp");
                break;
            case 1:
                levelManager.save(edit, "JT_FP");
                break;
        }

        edit.commit();
    }

    /**
     * Contains all gem rendering
     */
    GemBoard levelManager;

    @Override
    public final void restoreState(Bundle savedState) {
        // Get the settings from the restored bundle
        BundleSettings bs = new BundleSettings(this, savedState);
        // "LRC" defaults to 0 when the bundle lacks it.
        savedLevelMode = bs.getInt("LRC", 0);

        // Load depending on last level type
        gameMode = bs.getInt("JTMODE", -1);
        switch (gameMode) {
            case 0:
                levelManager.load(bs, "JT_Camp");
                break;
            case 1:
                levelManager.load(bs, "JT_FP");
                break;
            default:
                throw new Error("Save with unknown state");
        }

        // Setting loaded makes the next updateFrame open the pause dialog, so a restored game
        // never resumes without player input.
        loaded = true;

        showBigAd = savedState.getBoolean("showBigAd", false);
    }

    /**
     * Save everything
     */
    @Override
    public final void saveState(Bundle toSave) {
        // Write to a bundle
        BundleWriter bw = new BundleWriter(this, toSave);

        // The keys written here must match the ones restoreState reads: "LRC", "JTMODE", the mode
        // prefix and "showBigAd".
        bw.putInt("LRC", savedLevelMode);

        bw.putInt("JTMODE", gameMode);

        // An unset or unknown gameMode throws an Error here, just as it does on restore.
        switch (gameMode) {
            case 0:
                levelManager.save(bw, "JT_Camp");
                break;
            case 1:
                levelManager.save(bw, "JT_FP");
                break;
            default:
                throw new Error("Save with unknown state");
        }

        toSave.putBoolean("showBigAd", showBigAd);
    }

    /**
     * Write the save flag of the given mode to the preferences
     */
    public final void clearSave(int levMode) {
        EditorWriter edit = new EditorWriter(this, getPrefsEditor());

        switch (levMode) {
            case 0:
                GemBoard.clearSave(edit, "JT_Camp");
                break;
            case 1:
                GemBoard.clearSave(edit, "JT_FP");
                break;
        }
    }

    /**
     * Called when the system is ready to display the stuff
     */
    @Override
    public final void setupViews() {

        // Start loading
        loaded = false;

        // Set the stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Let Back and Menu reach onKey
        lock();

        int levelNumber = 1;

        // Check the intent for level number and gamemode
        boolean loadState = false;
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Read the level number
            levelNumber = extras.getInt("level", 1);

            // Check if we need to load from a save file
            loadState = extras.getBoolean("load", false);

            // Get the selected level type
            gameMode = extras.getInt("gameMode", 1);

            // Endless colour count; defaults to 6 when the intent does not carry it.
            endlessColorCount = extras.getInt("endless_COL", 6);
        } else {
            // Without extras the game starts in endless mode (1) at level 1.
            gameMode = 1;
        }

        // Test devices for the ad network in debug builds
        String[] testDevices = null;
        if (BaseApplication.checkDebugLevel(true)) {
            testDevices = BannerAd.defaultTestDevices;
        }

        // Initialize IAB
        fullVersion = false;
        // The full version counts as owned only when a purchase record exists and its count is
        // greater than zero.
        PageRecord record = BillingService.getDatabase().findRecord(PreferenceKeys.key("JT_FullVersion"));
        if (record != null && record.getCount() > 0) {
            fullVersion = true;
        }

        /**********************************************************************
         * Initialize the ad framework
         *********************************************************************/
        // Get valid ad keywords
        String[] ganreChoosing = null;
        // Choose a group from which to draw ad keywords
        int draw = RandomSource.randomBelow(5);
        // RandomSource.randomBelow(5) is expected to give 0..4. Values 1 and 2 add rating labels to
        // the keywords and the other three add game categories, roughly a 2-in-5 split.
        switch (draw) {
            case 1:
            case 2:
                ganreChoosing = StringUtils.concat(getResources().getStringArray(R.array.adMob_keywords), GameTags.ratingLabels);
                break;
            default:
                ganreChoosing = StringUtils.concat(getResources().getStringArray(R.array.adMob_keywords), GameTags.gameCategories);
                break;
        }

        // Create a scheduler for all ad requests
        adScheduler = new AdScheduler();

        // Create a new banner
        bannerAd = new BannerAd(this, AdSize.b, "YOUR_BANNER_AD_ID", testDevices);
        bannerAd.setKeywords(ganreChoosing);
        bannerAd.refresh();
        adLayout = new BannerLayout(this, bannerAd);

        // Set up the fullscreen-activity
        fullscreenAd = new InterstitialAdController(this, "YOUR_INTERSTITIAL_AD_ID", testDevices);
        fullscreenAd.setKeywords(ganreChoosing);
        fullscreenAd.setListener(new GameReturnListener(this));

        // Don't start ad collection in full version
        if (!fullVersion) {
            fullscreenAd.loadAd();
            adScheduler.register(bannerAd);
        }

        showBigAd = false;

        /******************************************************************************
         * Initialize the views
         *****************************************************************************/
        gameView = new GameView(this);
        setContentView(gameView);

        /******************************************************************************
         * Initialize the elements
         *****************************************************************************/

        // Create the timer
        timer = new ElapsedTimer();

        // Create the sound effects before the board registers its sounds
        sounds = SoundEffects.create(this);

        // Mute them while sound is off
        sounds.setMuted(!app.settings.soundOn);

        // Create the gem board for the selected mode
        switch (gameMode) {
            // Any gameMode other than 0 or 1 leaves levelManager null, and the load code below
            // would then fail.
            case 0:
                levelManager = new GemBoard(this);
                sessionTag = "camp";
                break;
            case 1:
                levelManager = new GemBoard(this);
                sessionTag = "endless";
                break;
        }

        // Load the corresponding save state
        // But only if desired and available
        // Else start a new game
        PrefsSettings settings = new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this));
        String levelLoadDesc;
        // A save is loaded only when the intent asks for it and a save flag exists for the mode;
        // otherwise a new game starts.
        if (loadState && A_Game.hasSave(this, gameMode)) {
            levelLoadDesc = "load";
            // A continued game opens the pause dialog on its first frame
            loaded = true;
            switch (gameMode) {
                case 0:
                    levelManager.load(settings, "JT_Camp");
                    levelTag = "level_" + levelManager.getLevel();
                    break;
                case 1:
                    levelManager.load(settings, "JT_FP");

                    // Load all highscores
                    levelManager.loadRanking(false);

                    // Build a name describing endless games
                    levelTag = "endlessDiff_" + levelManager.colorCount;
                    break;
            }
        } else {
            levelLoadDesc = "start";
            switch (gameMode) {
                case 0:
                    levelManager.startLevel(levelNumber);
                    levelTag = "level_" + levelManager.getLevel();
                    break;
                case 1:
                    levelManager.reset();
                    // reset() runs before the level type is set, so the colour count is
                    // applied to a cleared board.
                    levelManager.startEndless(endlessColorCount);

                    // Load all highscores
                    levelManager.loadRanking(true);

                    // Build a name describing endless games
                    levelTag = "endlessDiff_" + levelManager.colorCount;
                    break;
            }
        }

        // Init game view (shared between all games)
        GameView.initStatic();

        // Add the banner layout to the main game layout
        addContentView(adLayout.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set up the billing support interface
        billingListener = new GameBillingListener(this, this);

        // Set the analytics session start for this game
        app.tracker.trackEvent(sessionTag, levelLoadDesc, levelTag);

        // Start the JukeBox
        soundController = new MusicPlayer();

        // Startup game state
        setPauseState(S_Running);

        // Show the tutorial if necessary
        if(gameMode == 0 && levelNumber == 0) {
            showDialog(1007);
        }
    }

    /**
     * Listens to billing updates
     **/
    private BillingObserver billingListener;

    @Override
    public final void start() {
        app.tracker.onStart(this);
    }

    @Override
    public final void restart() {
        loaded = true;
    }

    @Override
    public final void pause() {
        // Stop listening to billing
        PreferenceKeys.unregister();

        // Stop the music
        if (soundController.player != null) {
            soundController.player.release();
            soundController.player = null;
        }

        // Stop running ads
        adScheduler.stop();

        // Save the game settings
        savedState = pauseState;
        switch (pauseState) {
            case S_Running:
                saveProgress(gameMode);
                break;
        }

        // Setting S_Paused also resets elapsedTime, because setPauseState clears it on every
        // change.
        setPauseState(S_Paused);
        stopGameLoop();
    }

    @Override
    public final void resume() {
        setPauseState(savedState);

        // If a big ad is pending or the pause state is 4, the activity finishes instead of
        // resuming the game loop.
        if (!showBigAd && pauseState != 4) {
            // Restart background music
            soundController.start(this);

            // Restart ad scheduling
            adScheduler.start();

            // Reset the timer
            timer.reset();
            startGameLoop();

            // Resume listening to billing
            PreferenceKeys.register(billingListener);
        } else {
            finish();
            TransitionHelper.getInstance().applyTransition(this);
        }
    }

    @Override
    public final void stopping() {
        // See how long we've played
        app.tracker.onStop(this);
    }

    @Override
    public final void release() {
        // Release the ads
        bannerAd.destroy();
        fullscreenAd.destroy();

        // Stop the ad scheduler
        adScheduler.stopAndWait();

        // Release the game view
        gameView.releasePaint();
    }

    /**
     * Restore paused
     */
    public final void resumeLevel() {
        /** Unlock the input **/
        levelManager.setPaused(false);
    }

    /**
     * Go back to the menu
     */
    public final void exitToMenu() {
        // Save everything
        saveProgress(gameMode);

        // Pause the game
        setPauseState(S_Exit);

        // Prepare result
        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean("saveExit", true);

        // Return the result
        Intent resultIntent = new Intent();
        resultIntent.putExtras(resultBundle);

        // The result is RESULT_CANCELED, but the extra "saveExit" = true tells the caller that
        // progress was saved.
        setResult(RESULT_CANCELED, resultIntent);

        // End this activity
        finish();

        TransitionHelper.getInstance().applyTransition(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Pause
            case 1002:
                dialog = new ContextMenuDialog(this);
                break;
            // Campaign level finished
            case 1004:
                dialog = new CampaignFinishDialog(this);
                break;
            // Endless game finished
            case 1005:
                dialog = new EndlessFinishDialog(this);
                break;
            // Name input
            case 1006:
                dialog = new NameInputDialog(this);
                break;
            // Tutorial
            case 1007:
                // Input is blocked when the tutorial dialog is first created. Because
                // onCreateDialog runs only once per id, it is not blocked again on later showings.
                levelManager.setPaused(true);
                dialog = new TutorialDialog(this,new GameTutorialListener(this));
                break;
            // Resurrection
            case 1008:
                dialog = new ResurrectDialog(this);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Configure the dialogs before they show
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1002: {
                pauseDialog = (ContextMenuDialog) dialog;
                levelManager.setPaused(true);
                // Set displayed information
                String label = getString(R.string.game_paused);

                pauseDialog.configure(label, new GameMenuListener(this));
            }
            break;
            case 1004: {
                long score = levelManager.points.getTotal();

                CampaignFinishDialog finishDialog = ((CampaignFinishDialog) dialog);

                if (!levelManager.won) {
                    String label = getString(R.string.game_result_fail);
                    finishDialog.showResult(label, score, new GameCompleteListener(this, score));
                } else {
                    // A won level builds its score table from the level data for the current level
                    // number.
                    LevelData la = EndlessRunConfig.createLevel(levelManager.getLevel());

                    String label = getString(R.string.game_result_win);
                    finishDialog.showScore(label, score, levelManager.levelTime, la.scoreTable, new GameResultListener(this, score));
                }
            }
            break;
            case 1005: {
                long score = levelManager.points.getTotal();

                String label = getString(R.string.game_result_end);
                ((EndlessFinishDialog) dialog).showEndless(label, score, levelManager.colorCount, resultScore, new GameQuitListener(this));
            }
            break;
            case 1006: {
                ((NameInputDialog) dialog).show("EnterName", new GameScoreListener(this));
            }
            break;
            case 1008: {
                // Save the instance
                resurrectionDialog = (ResurrectDialog) dialog;

                // Disable the level
                levelManager.setPaused(true);

                // Load the story progress
                MainScene store = new MainScene();
                store.load(new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this)), "JewelTetris_Story");

                // Count resurrections
                int resurrCount = getResurrectionCount(store);

                // Show resurrections
                resurrectionDialog.show(resurrCount, new GameResurrectListener(this));
            }
            break;
        }
    }

    /**
     * To allow game resurrection
     */
    public static int getResurrectionCount(MainScene store) {
        // Step 1: Count all games
        Application app = Application.getInstance();
        // Each recorded game earns 2 resurrections and each purchased pack adds 10, minus those
        // already used. Example: 5 games, 1 pack and 3 used gives 10 + 10 - 3 = 17. The result can
        // be negative.
        int resurrCount = store.values.getCount() * 2;

        // Step 2: Add virtual purchased resurrections
        PageRecord rec = BillingService.getDatabase().findRecord(PreferenceKeys.key("JT_Resurection"));
        if (rec != null && rec.getCount() > 0) {
            resurrCount += rec.getCount() * 10;
        }

        // Step 3: Substract user resurrections
        String userKey = PreferenceKeys.key("UserResurection");
        BlobRecord temp = BillingService.getDatabase().records.findByKey(userKey);
        if (temp != null) {
            resurrCount -= temp.getData().readLong();
        }

        return resurrCount;
    }

    /**
     * End the game
     */
    public final void surrender() {
        app.tracker.trackEvent(sessionTag, "surender", levelTag);
        levelManager.endGame(false,false);
    }

    /**
     * Show a confirmation menu
     */
    public final void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.restartLevelDialog_title);
        builder.setMessage(R.string.restartLevelDialog_message);
        builder.setNegativeButton(R.string.restartLevelDialog_buttonNegative, new GameDialogClickListener(this));
        builder.setPositiveButton(R.string.restartLevelDialog_buttonPositive, new GameRestartListener(this));
        builder.show();
    }

    /**
     * The board reacts to time and touches only while running
     */
    public final boolean isRunning() {
        return pauseState == S_Running;
    }

    /**
     * The frame loop is the view's redraw; these only mark it as stopped or going
     */
    final void stopGameLoop() {
        gameView.paused = true;
    }

    final void startGameLoop() {
        gameView.paused = false;
    }

    /**
     * A finished game drops its save and leaves the running state
     */
    final void onGameOver(int mode) {
        clearSave(mode);
        setPauseState(S_Paused);
    }

    public final void setPauseState(int toState) {
        // The state and elapsedTime change only on a real transition; setting the same state again
        // keeps the timer.
        if (pauseState != toState) {
            pauseState = toState;

            // All we do here is reset the timer
            elapsedTime = 0;
        }
    }

    /**
     * Process key events from the overridden handler.
     */
    @Override
    public final boolean onKey(byte pressEvent, int key) {
        // Only press event 0 is handled. Menu and Back both block input and open the pause dialog
        // (1002), and false is always returned.
        switch (pressEvent) {
            case 0:
                // Menu button pauses the game
                if (key == KeyEvent.KEYCODE_MENU) {
                    BaseApplication.checkDebugLevel(true);
                    levelManager.setPaused(true);
                    showDialog(1002);
                }
                // Back button pauses the game
                if (key == KeyEvent.KEYCODE_BACK) {
                    levelManager.setPaused(true);
                    // Show menu
                    showDialog(1002);
                }
                break;
            default:
                break;
        }

        return false;
    }

    public final float updateFrame() {
        // Show the pause dialog if requested
        if (loaded) {
            loaded = false;
            levelManager.setPaused(true);

            showDialog(1002);
        }

        // Advance the timer
        timer.lap();

        // Get the timer value
        float deltaTime = timer.elapsedSeconds;
        // Add another time
        elapsedTime += deltaTime;

        // Update the canvas controller
        levelManager.update(deltaTime);

        return deltaTime;
    }
}
