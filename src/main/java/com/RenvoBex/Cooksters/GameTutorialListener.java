/*
 * Tutorial callback that opens the game's dialog 1002 once the tutorial finishes.
 */
package com.RenvoBex.Cooksters;

import com.RenvoBex.Cooksters.dialog.TutorialCallback;

final class GameTutorialListener implements TutorialCallback {

    final A_Game game;


    GameTutorialListener(A_Game game) {
        this.game = game;
    }


    @Override
    public final void onFinished() {
        game.showDialog(1002);
    }

}
