/*
 * Handles the color-count choice for endless mode. When the menu's exitRequested flag is set, it
 * launches the game activity for a result, resuming a save if one exists. Otherwise it starts a
 * full-version purchase request.
 */
package com.RenvoBex.Cooksters;

import android.os.Bundle;
import com.RenvoBex.Cooksters.dialog.ColorCountListener;
import ui.transition.TransitionHelper;

final class EndlessModeListener
		implements ColorCountListener {
	final A_MainMenu menu;

	EndlessModeListener(A_MainMenu menu) {
		this.menu = menu;
	}

	public final void onSelected(int colorCount) {
		// exitRequested is set true by FullVersionCheckTask when a stored full-version record with
		// a positive count exists. A false value routes to the purchase request.
		if (menu.exitRequested) {
			// A saved endless game (mode 1) is resumed and the chosen colorCount is dropped. Level
			// -1 is passed on both paths.
			if (A_Game.hasSave(menu, 1)) {
				Bundle bundle = new Bundle();
				bundle.putInt("gameMode", 1);
				bundle.putInt("level", -1);
				bundle.putBoolean("load", true);
				menu.launchForResult(A_Game.class, 0, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("gameMode", 1);
				bundle.putInt("level", -1);
				bundle.putBoolean("load", false);
				bundle.putInt("endless_COL", colorCount);
				menu.launchForResult(A_Game.class, 0, bundle);
				// The transition is applied only on the new-game path, not when loading a save.
				TransitionHelper.getInstance().applyTransition(menu);
			}
		} else if (!Application.getInstance().billing.requestPurchase("JT_FullVersion", "inapp")) {
			menu.showToast(R.string.billing_turnOnInternet);
		} else {
			menu.app.tracker.trackEvent("mainMenu", "buyFullVersion", "unlock endless");
		}
	}
}
