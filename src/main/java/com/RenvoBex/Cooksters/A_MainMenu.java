/*
 * The main menu screen: setupViews inflates the layout, gives each button its own click listener
 * and shows the installed version name. Each resume reloads the story progress from the default
 * preferences, picks the campaign and endless button labels from it and from the endless save,
 * then registers the billing observer and starts the music session; pause toggles the music and
 * unregisters billing. Back exits through exitApp, and dialog id 1002 is built as an EndlessDialog
 * and then filled in by onPrepareDialog.
 */
package com.RenvoBex.Cooksters;

import android.app.Dialog;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.RenvoBex.Cooksters.View.Menu_View2D;

import app.base.BaseActivity;
import app.base.TaggedObject;
import billing.BillingObserver;
import ui.transition.TransitionHelper;
import app.settings.PrefsSettings;
import com.RenvoBex.Cooksters.dialog.EndlessDialog;

public class A_MainMenu extends BaseActivity {
    private static final String tag = TaggedObject.tagFor(A_MainMenu.class);

    // Preferences key of the story progress
    protected static final String StoryPrefix = "JewelTetris_Story";

    public static final String[] campaignHashes = {"3f21738ad1409d88bfb2c213c47ec116",
            "fd424ee94b9937d4c4a7f432c16384d8",
            "43fef501f33ee9f29882960a057653a0",
            "ddba9a4105f8a2c3754162ef8905f035",
            "74e88e8bf8a063fc451388cc7f716f79",
            "33b9d19c30538926b29344c3c6684967",
            "20b1d8b8493f162617c220944d969d78"};

    // Component Buttons
    private View rootView;
    private TextView versionLabel;
    private Button campaignButton;
    private Button freePlayButton;
    private Button optionsButton;
    private Button rateButton;
    private Button exitButton;

    // Background view
    Menu_View2D backgroundView;

    // Billing
    private BillingObserver billingListener;

    boolean exitRequested = false;

    boolean musicEnabled = true;

    // Story progress
    MainScene storyProgress;

    int selectedIndex = -1;

    Application app;

    /**
     * The menu, unlike the game screen, does not keep the screen on; title and status bar stay
     * hidden.
     */
    public A_MainMenu() {
        flags.keepScreenOn = false;
        flags.showTitle = false;
        flags.showStatusBar = false;
        app = Application.getInstance();
    }

    // Open the level picker with the reached campaign stage
    static void openLevelPicker(A_MainMenu menu) {
        // The music session is flagged paused before the picker is launched.
        menu.app.musicSession.paused = true;
        Bundle bundle = new Bundle();
        // The picker receives the reached campaign stage under "stage", read by
        // A_Game.getCampStage from the default preferences, or 0 when nothing is stored.
        bundle.putInt("stage", A_Game.getCampStage(menu));
        menu.launchForResult(A_PickLevel.class, 0, bundle);
        TransitionHelper.getInstance().applyTransition(menu);
    }

    /**
     * Runs the full version check on the UI thread
     */
    final void refreshButtons() {
        // resume calls this on every return to the menu, so the full version check runs again each
        // time.
        runOnUiThread(new FullVersionCheckTask(this));
    }

    /**
     * Exit the app when pressing back
     */
    final void exitApp() {
        // Release music player
        app.musicSession.stop();

        // finish comes before the transition so the transition applies to this closing activity.
        finish();
        TransitionHelper.getInstance().applyTransition(this);
    }

    @Override
    public final void onScreenChanged(Configuration newConfig) {
    }

    @Override
    public final void restoreState(Bundle savedState) {

    }

    @Override
    public final void saveState(Bundle toSave) {

    }

    /**
     * React to keys
     */
    @Override
    public final boolean onKey(byte pressEvent, int key) {
        // Only pressEvent 0 is handled, and in it only Back; every other event and key falls
        // through and returns false.
        switch (pressEvent) {
            case 0:
                if (key == KeyEvent.KEYCODE_BACK) {
                    exitApp();
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Called when the system is ready to display the stuff.
     **/
    @Override
    public final void setupViews() {
        // Set the stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Created here and loaded in resume, so setupViews has to run before resume or
        // storyProgress.load would hit null.
        storyProgress = new MainScene();

        // Create a background image view
        rootView = getLayoutInflater().inflate(R.layout.main, null);

        // Enable the version label
        versionLabel = (TextView) rootView.findViewById(R.id.l_version);

        // Set custom view for background
        backgroundView = (Menu_View2D) rootView.findViewById(R.id.v_background);
        // The background view loads its bitmaps with this activity as context.
        backgroundView.loadBitmaps(this);

        campaignButton = (Button) rootView.findViewById(R.id.b_campaing);
        campaignButton.setOnClickListener(new MainMenuStoryClickListener(this));

        freePlayButton = (Button) rootView.findViewById(R.id.b_freePlay);
        freePlayButton.setOnClickListener(new MainMenuEndlessClickListener(this));

        rateButton = (Button) rootView.findViewById(R.id.b_rateApp);
        rateButton.setOnClickListener(new MainMenuRateClickListener(this));

        optionsButton = (Button) rootView.findViewById(R.id.b_options);
        optionsButton.setOnClickListener(new MainMenuConfigListener(this));

        exitButton = (Button) rootView.findViewById(R.id.b_exit);
        exitButton.setOnClickListener(new MainMenuClickListener(this));

        // Set the content
        setContentView(rootView);

        // Register for IAP
        billingListener = new MainMenuBillingListener(this, this);

        // Check the version
        try {
            // The version name comes from the package info of this app; if the lookup throws, the
            // label is hidden instead of showing an empty "v.".
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionLabel.setText("v." + name);
            versionLabel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            versionLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void start() {
        app.tracker.onStart(this);
    }

    @Override
    public final void restart() {
    }

    @Override
    public final void pause() {
        app.musicSession.toggle();
        BillingService.unregister();
    }

    @Override
    public final void resume() {
        // Load the story progress
        PrefsSettings prefs = new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this));

        // Reads the same "JewelTetris_Story" key that A_Game writes the story progress to, so a
        // finished game is reflected on return.
        storyProgress.load(prefs, A_MainMenu.StoryPrefix);

        // Change the story button to continue
        if (storyProgress.isSolved()) {
            // A solved story offers "continue", otherwise "start".
            campaignButton.setText(R.string.menu_button_continueCampaign);
        } else {
            campaignButton.setText(R.string.menu_button_startCampaign);
        }

        // Change the endless button to continue
        if (A_Game.hasSave(this, 1)) {
            // hasSave with mode 1 checks the endless save stored under "JT_FP".
            freePlayButton.setText(R.string.menu_button_continueEndless);
        } else {
            freePlayButton.setText(R.string.menu_button_startEndless);
        }

        // See if the full version is registered
        refreshButtons();

        // Temporarily disabled functions
        campaignButton.setVisibility(View.VISIBLE);
        // The free play button is hidden regardless of the label chosen above, while the campaign
        // button is always shown.
        freePlayButton.setVisibility(View.GONE);

        // Start listening to IAP messages
        BillingService.register(billingListener);

        // Initialize the music player
        app.musicSession.start(app);
    }

    @Override
    public final void stopping() {
        // See how long we've played
        app.tracker.onStop(this);
    }

    @Override
    public final void release() {

    }

    @Override
    public Dialog onCreateDialog(int id) {
        EndlessDialog dialog;
        switch (id) {
            case 1002:
                dialog = new EndlessDialog(this);
                break;
            default:
                // Any id other than 1002 yields no dialog.
                dialog = null;
                break;
        }
        return dialog;
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1002:
                ((EndlessDialog) dialog).show(getString(R.string.menu_endlessDialog_title), new EndlessModeListener(this));
                break;
            default:
                break;
        }
    }

}
