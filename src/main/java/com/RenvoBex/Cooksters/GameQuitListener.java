/*
 * Quits on confirmation: the cancelled result is set first, so it holds whether the game then
 * shows a fullscreen ad in pause state 4 or finishes at once with the transition.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;

import ui.transition.TransitionHelper;

import com.RenvoBex.Cooksters.dialog.ActionCallback;

/**
 * Cancels the game and returns to the main menu.
 *
 */
final class GameQuitListener implements ActionCallback {

    final A_Game game;

    GameQuitListener(A_Game game) {
        this.game = game;
    }

    @Override
    public final void onConfirm() {

        game.setResult(Activity.RESULT_CANCELED);

        // Only a non-full version whose ad is ready takes the ad path.
        if (!game.fullVersion && game.fullscreenAd.isReady()) {
            game.showBigAd = true;
            game.setPauseState(4);
            game.fullscreenAd.show();
        } else {
            game.finish();
            TransitionHelper.getInstance().applyTransition(game);
        }
    }

}
