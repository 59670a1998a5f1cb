/*
 * Click handler that marks the music session paused, opens the config activity and applies the
 * shared screen transition.
 */
package com.RenvoBex.Cooksters;

import android.view.View;
import ui.transition.TransitionHelper;

final class MainMenuConfigListener
		implements View.OnClickListener {
	final A_MainMenu menu;

	MainMenuConfigListener(A_MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		menu.app.musicSession.paused = true;
		menu.launch(A_Config.class);
		TransitionHelper.getInstance().applyTransition(menu);
	}
}
