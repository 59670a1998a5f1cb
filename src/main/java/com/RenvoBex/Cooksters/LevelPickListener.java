/*
 * Level-grid callback for the level picker. Holding a level in debug mode unlocks every level on
 * the current page; otherwise the hold acts as a normal pick, which starts the level only when its
 * state is above zero.
 */
package com.RenvoBex.Cooksters;

import com.RenvoBex.Cooksters.View.LevelSelectListener;
import app.settings.EditorWriter;

final class LevelPickListener
		implements LevelSelectListener {
	final A_PickLevel level;

	LevelPickListener(A_PickLevel level) {
		this.level = level;
	}

	public final void onLevelHeld(int index) {
		if(A_PickLevel.isDebugMode()) {
			// Debug builds unlock every level of the current chapter.
			int levelTiers = level.storyStore.layout.groupSize(level.pickView.getCurrentPage());
			for(int i = 0; i < levelTiers; i++) {
				int levelAt = level.storyStore.layout.groupAt(level.pickView.getCurrentPage(), i);
				// Only states below 2 are activated, so levels already at 2 or higher keep their
				// state.
				if(level.storyStore.layout.stateAt(levelAt) < 2) {
					level.storyStore.layout.activate(levelAt);
				}
			}
			// The unlocks are persisted under the story key before the page is redrawn and the
			// toast shown.
			level.storyStore.save(new EditorWriter(level), "JewelTetris_Story");
			level.refreshPage();
			level.showToast("DEBUG - Poziom odblokowany bez zdobywania punktów !");
		} else
			onLevelSelected(index);
	}

	public final void onLevelSelected(int levelNumber) {
		if (level.storyStore.layout.stateAt(levelNumber) > 0) {
			level.startLevel(levelNumber);
		}
	}
}
