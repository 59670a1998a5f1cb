/*
 * Click handler that flips the music setting and persists it before refreshing the config labels.
 * It then marks the shared music session paused, toggles it and starts it again with the
 * application.
 */
package com.RenvoBex.Cooksters;

import android.view.View;
import com.RenvoBex.Cooksters.music.MusicSession;

final class ConfigToggleListener
		implements View.OnClickListener {
	final A_Config config;

	ConfigToggleListener(A_Config config) {
		this.config = config;
	}

	public final void onClick(View view) {
		config.app.settings.musicOn = (!config.app.settings.musicOn);
		config.app.settings.save();
		config.updateToggleLabels();
		MusicSession session = config.app.musicSession;
		Application application = config.app;
		session.paused = true;
		session.toggle();
		session.start(application);
	}
}
