/*
 * Holds the process-wide Application instance and the services shared by the activities: game
 * settings, tracker, billing, the music session and a lazily built snow effect. The constructor
 * stores the instance, so Application.getInstance() works for activity field initializers. onReady
 * sets up the crash handler, overlays saved preferences on the GameSettings defaults, then creates
 * the music session, tracker and billing connection, and finally initialises ACRA.
 */
package com.RenvoBex.Cooksters;

import android.preference.PreferenceManager;
import analytics.Tracker;
import app.settings.PrefsSettings;
import app.settings.SettingsStore;
import app.base.BaseActivity;
import app.base.BaseApplication;
import app.base.CrashHandler;
import app.base.TaggedObject;
import com.RenvoBex.Cooksters.View.snow.SnowFall;
import com.RenvoBex.Cooksters.music.MusicSession;
import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY")
public class Application extends BaseApplication {
	private static final String TAG = TaggedObject.tagFor(Application.class);

	CrashHandler crashHandler = null;

	public Application()
	{
		debugFlags.enabled = true;
		crashHandler = new CrashHandler();
		instance = this;
		}

	private static Application instance;

	public static Application getInstance()
	{
		return instance;
		}

	public GameSettings settings;
	public Tracker tracker;
	public BillingService billing;
	public MusicSession musicSession;
	SnowFall snowFall = null;

	/**
	 * Builds the snow effect and loads its background once, with the first host. Later calls only
	 * switch it to the new host.
	 */
	public final SnowFall getSnowFall(BaseActivity host)
	{
		if (snowFall == null) {
			snowFall = new SnowFall(this);
			snowFall.loadBackground(host);
			}
		snowFall.setHost(host);
		return snowFall;
		}

	@Override
	public final void onReady()
	{
		crashHandler.disable();
		crashHandler.install();
		crashHandler.initBuffers();
		settings = new GameSettings();
		SettingsStore reader = new PrefsSettings(instance, PreferenceManager.getDefaultSharedPreferences(instance));
		// Each default argument is the current GameSettings value, so a missing key keeps that
		// default.
		settings.soundOn = reader.getBoolean("gSound", settings.soundOn);
		settings.musicOn = reader.getBoolean("gMusic", settings.musicOn);
		settings.wasRated = reader.getBoolean("wasRated", settings.wasRated);
		settings.finishCount = reader.getInt("finishCount", settings.finishCount);
		musicSession = new MusicSession();
		initScreen();
		tracker = Tracker.getInstance(getApplicationContext(), checkDebugLevel(true));
		billing = new BillingService();
		billing.init(this);
		billing.connect();

		{
			boolean havingBilling = billing.isSupported("inapp");
			String message = "check billing state - " + havingBilling;
			}
		ACRA.init(this);
		}

}
