/*
 * Ad callback that puts the game into pause state 4 once the ad is dismissed.
 */
package com.RenvoBex.Cooksters;

import ads.AdCallback;

final class GameReturnListener implements AdCallback {

    final A_Game game;

    GameReturnListener(A_Game game) {
        this.game = game;
    }

    @Override
    public final void onDismissed() {
        game.setPauseState(4);
    }

}
