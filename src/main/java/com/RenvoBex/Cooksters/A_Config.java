/*
 * Settings screen activity. setupViews inflates the config layout, hands each button a listener
 * object built around this activity, and sets the music and sound labels from app.settings. resume
 * reloads saved progress to decide whether the restart button shows, registers the billing
 * observer, posts a UI task and starts the music session, while pause toggles the music session
 * and unregisters the observer. resume uses settings, restartButton and observer, so setupViews
 * must run before it.
 */
package com.RenvoBex.Cooksters;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.settings.PrefsSettings;
import app.base.BaseActivity;
import app.base.TaggedObject;
import billing.BillingObserver;
import com.RenvoBex.Cooksters.View.Menu_View2D;
import com.RenvoBex.Cooksters.dialog.LicenseDialog;

public class A_Config extends BaseActivity
{

	private static final String tag = TaggedObject.tagFor(A_Config.class);

	BillingObserver observer;

	Menu_View2D background;

	private View rootView;
	private Button musicButton;
	private Button soundButton;
	private Button backButton;
	Button restartButton;
	Button adsOffButton;
	private Button licensesButton;

	MainScene settings;

	boolean initialized = false;

	Application app = Application.getInstance();

	/**
	 * Sets the window flags, which BaseActivity reads in onCreate.
	 */
	public A_Config()
	{

		flags.keepScreenOn = false;
		flags.showTitle = false;
		flags.showStatusBar = false;

	}

	/**
	 * Each button's text is picked from the matching app.settings flag, so calling this after a
	 * flag changes brings the labels back in line; setupViews calls it before the view is shown.
	 */
	final void updateToggleLabels()
	{

		if (app.settings.musicOn)
		{
			musicButton.setText(R.string.config_musicOn);
		}
		else
		{
			musicButton.setText(R.string.config_musicOff);
		}

		if (app.settings.soundOn)
		{
			soundButton.setText(R.string.config_soundOn);
		}
		else
		{
			soundButton.setText(R.string.config_soundOff);
		}

	}

	/**
	 * The work is wrapped in a task posted with runOnUiThread, so the caller need not be on the UI
	 * thread; resume calls this after registering the observer.
	 */
	final void postUiUpdate()
	{
		runOnUiThread(new ConfigPremiumCheckTask(this));
	}

	@Override
	public final void onScreenChanged(Configuration newConfig)
	{
	}

	@Override
	public final void restoreState(Bundle savedInstanceState)
	{
		// Nothing to do here.
	}

	/**
	 * Only event type 0 with the back key is handled, by clicking the back button, so the hardware
	 * key and the on-screen button share one listener; any other event or key returns false and
	 * stays unhandled.
	 */
	@Override
	public final boolean onKey(byte eventType, int keyCode)
	{

		boolean result;

		switch (eventType)
		{

		case 0:

			switch (keyCode)
			{

			case KeyEvent.KEYCODE_BACK:
				backButton.performClick();
				result = true;
				break;

			default:
				result = false;

			}

			break;

		default:
			result = false;

		}

		return result;

	}

	@Override
	public final void saveState(Bundle bundle)
	{
		// Nothing to do here.
	}

	@Override
	public final void setupViews()
	{

		// Volume keys on this screen adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		settings = new MainScene();

		LayoutInflater inflater = getLayoutInflater();

		rootView = inflater.inflate(R.layout.config, null);

		background = (Menu_View2D) rootView.findViewById(R.id.v_background);
		background.loadBitmaps(this);

		adsOffButton = (Button) rootView.findViewById(R.id.b_adsOff);
		adsOffButton.setOnClickListener(new ConfigPurchaseListener(this));

		musicButton = (Button) rootView.findViewById(R.id.b_music);
		musicButton.setVisibility(View.VISIBLE);
		musicButton.setOnClickListener(new ConfigToggleListener(this));

		licensesButton = (Button) rootView.findViewById(R.id.b_licenses);
		licensesButton.setOnClickListener(new ShowDialogListener(this));

		soundButton = (Button) rootView.findViewById(R.id.b_sound);
		soundButton.setVisibility(View.VISIBLE);
		soundButton.setOnClickListener(new OptionToggleListener(this));

		restartButton = (Button) rootView.findViewById(R.id.b_restart);
		restartButton.setOnClickListener(new RestartDialogListener(this));

		backButton = (Button) rootView.findViewById(R.id.b_back);
		backButton.setOnClickListener(new ConfigConfirmListener(this));

		updateToggleLabels();

		setContentView(rootView);

		// Built after every button exists; resume registers it with BillingService and pause
		// unregisters it.
		observer = new ConfigBillingListener(this, this);

	}

	@Override
	public final void start()
	{
		app.tracker.onStart(this);
	}

	@Override
	public final void restart()
	{
	}

	@Override
	public final void pause()
	{
		app.musicSession.toggle();
		// Pairs with register in resume.
		BillingService.unregister();
	}

	@Override
	public final void resume()
	{

		// Progress is reloaded from the default shared preferences on every resume, so the restart
		// button reflects whatever was saved while this screen was away.
		settings.load(new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this)), "JewelTetris_Story");

		// Restart is offered only when saved state exists; GONE also drops the button's space from
		// the layout.
		if (settings.isInitialized())
		{
			restartButton.setVisibility(View.VISIBLE);
		}
		else
		{
			restartButton.setVisibility(View.GONE);
		}

		BillingService.register(observer);

		postUiUpdate();

		this.app.musicSession.start(this.app);
	}

	@Override
	public final void stopping()
	{
		this.app.tracker.onStop(this);
	}

	@Override
	public final void release()
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		Bundle extras;

		if (data != null)
		{
			extras = data.getExtras();
		}

	}

	@Override
	public Dialog onCreateDialog(int id)
	{

		Dialog dialog = null;

		switch (id)
		{

		// Only id 1000 builds a dialog, a LicenseDialog with a callback bound to this activity;
		// any other id returns null.
		case 1000:
			dialog = new LicenseDialog(this, new ConfigCallback(this));
			break;

		}

		return dialog;

	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog)
	{
		// No deferred dialogs at this time.
	}

}
