package com.RenvoBex.Cooksters;

import android.view.View;

final class UpgradeClickListener1100
		implements View.OnClickListener {
	final A_Upgrade upgrade;

	UpgradeClickListener1100(A_Upgrade upgrade) {
		this.upgrade = upgrade;
	}

	public final void onClick(View view) {
		A_Upgrade.access$1100(upgrade);
	}
}
