package com.RenvoBex.Cooksters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the program as the host does: the Application and the launcher activity from the
 * manifest, through create/start/resume, then writes a PNG of the screen to target/screens/.
 * Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class StartApp {
	/** Registers the raw sounds as the host's media data, so MediaPlayer.create finds them. */
	public static void registerSounds() throws IllegalAccessException {
		// Each R.raw field holds a resource id; the package in the URI is written out and must
		// equal the application id.
		for (Field f : R.raw.class.getFields()) {
			// Each sound lasts 1000 ms and prepares with no delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.RenvoBex.Cooksters/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/** Writes the activity's screen as a PNG to target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		// Runs posted layout work first; an unlaid decor view is 0 by 0, and createBitmap throws
		// on a zero size.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void start() throws Exception {
		registerSounds();
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher comes from the manifest's launch intent, so changing the launcher activity
		// needs no change here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		File png = screenshot(activity, "start");
		System.out.println("Started " + app.getClass().getName() + " and " + activity.getClass().getName()
				+ "; screen written to " + png.getAbsolutePath());
	}
}
