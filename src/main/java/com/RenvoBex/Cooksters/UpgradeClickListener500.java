package com.RenvoBex.Cooksters;

import android.view.View;

final class UpgradeClickListener500
		implements View.OnClickListener {
	final A_Upgrade upgrade;

	UpgradeClickListener500(A_Upgrade upgrade) {
		this.upgrade = upgrade;
	}

	public final void onClick(View view) {
		// setupViews attaches an anonymous listener with this row's work in its place.
	}
}
