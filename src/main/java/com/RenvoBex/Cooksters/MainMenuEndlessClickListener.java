package com.RenvoBex.Cooksters;

import android.view.View;

// handles start endless button
final class MainMenuEndlessClickListener implements View.OnClickListener {

    final A_MainMenu menu;


    MainMenuEndlessClickListener(A_MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // Check the result of the last story level:
        if (menu.storyProgress.layout.stateAt(menu.storyProgress.layout.groupAt(0,
                menu.storyProgress.layout.groupSize(0) - 1)) >= 2) {
            // check if the demo version allows for launching endless mode:
            if (menu.exitRequested || menu.app.billing.isFullVersion()) {
                menu.showDialog(1002);
            } else {
                // advice about full version:
                menu.showToast(R.string.endlessModeAvalaibleInFullVersion);
            }
        } else {
            menu.showToast(R.string.finishStageToUnlockEndlessMode);
        }
    }

}
