/*
 * Adds the score to story progress, packs the level number, the saved level mode and a false
 * save-exit flag into an OK result intent, then shows a fullscreen ad or finishes with the
 * transition.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.RenvoBex.Cooksters.dialog.FinishCallback;

import ui.transition.TransitionHelper;

/**
 * Stores the level result and returns to the main menu.
 *
 */
final class GameResultListener implements FinishCallback {

    final A_Game game;
    private final long score;


    GameResultListener(A_Game game, long score) {
        this.game = game;
        this.score = score;
    }

    @Override
    public final void onFinish() {
        A_Game.addToStoryProgress(game, score);

        // provide results:
        Bundle params = new Bundle();
        params.putInt("level", game.levelManager.getLevel());
        params.putInt("levelResult", game.savedLevelMode);
        params.putBoolean("saveExit", false);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(params);
        // Set before the ad branch, so the result is already in place however the screen closes.
        game.setResult(Activity.RESULT_OK, resultIntent);

        // exit to main menu
        if (!game.fullVersion && game.fullscreenAd.isReady()) {
            // Same rule as the quit and complete listeners: an ad only for a non-full version
            // whose ad is loaded.
            game.showBigAd = true;
            game.setPauseState(4);
            game.fullscreenAd.show();
        } else {
            game.finish();
            TransitionHelper.getInstance().applyTransition(game);
        }
    }

}
