package com.RenvoBex.Cooksters;

import android.view.View;

import app.settings.EditorWriter;

// handles start story button
final class MainMenuStoryClickListener implements View.OnClickListener {

    final A_MainMenu menu;


    MainMenuStoryClickListener(A_MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // create and store a fresh story record when missing
        if (!menu.storyProgress.isInitialized()) {
            // A missing record is reset and saved under the story key before the story starts, so
            // the game can load it.
            menu.storyProgress.reset();
            EditorWriter editor = new EditorWriter(menu);
            menu.storyProgress.save(editor,
                    "JewelTetris_Story");
        }
        // start the story
        A_MainMenu.openLevelPicker(menu);
    }

}
