/*
 * Click handler that exits the app through the main menu's exitApp.
 */
package com.RenvoBex.Cooksters;

import android.view.View;

final class MainMenuClickListener
		implements View.OnClickListener {
	final A_MainMenu menu;

	MainMenuClickListener(A_MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		menu.exitApp();
	}
}
