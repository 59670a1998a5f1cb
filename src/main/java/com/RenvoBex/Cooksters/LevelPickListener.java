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
			int levelTiers = level.storage.progress.getLevelCount(level.chapterView.getCurrentChapter());
			for(int i = 0; i < levelTiers; i++) {
				int levelAt = level.storage.progress.getLevelAt(level.chapterView.getCurrentChapter(), i);
				if(level.storage.progress.getLevelState(levelAt) < 2) {
					level.storage.progress.unlockLevel(levelAt);
				}
			}
			level.storage.save(new EditorWriter(level), "JewelTetris_Story");
			level.refreshLevels();
			level.showToast("DEBUG - Poziom odblokowany bez zdobywania punktów !");
		} else
			onLevelSelected(index);
	}

	public final void onLevelSelected(int levelNumber) {
		if (level.storage.progress.getLevelState(levelNumber) > 0) {
			A_PickLevel.access$100(level, levelNumber);
		}
	}
}
