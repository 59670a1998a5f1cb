/*
 * Click handler that calls openUpgrade on the level picker.
 */
package com.RenvoBex.Cooksters;

import android.view.View;

final class PickLevelClickListener
		implements View.OnClickListener {
	final A_PickLevel level;

	PickLevelClickListener(A_PickLevel level) {
		this.level = level;
	}

	public final void onClick(View view) {
		level.openUpgrade();
	}
}
