/*
 * Adds the finished level's score to the story progress, then either shows a fullscreen ad in
 * pause state 4 or leaves the game.
 */
package com.RenvoBex.Cooksters;

import com.RenvoBex.Cooksters.dialog.FinishCallback;

/**
 * Saves the level result, then shows an ad or leaves the game.
 *
 */
final class GameCompleteListener implements FinishCallback {

    final A_Game game;
    private final long score;

    GameCompleteListener(A_Game game, long score) {
        this.game = game;
        this.score = score;
    }

    @Override
    public final void onFinish() {
        A_Game.addToStoryProgress(game, score);

        // The ad path needs both a non-full version and a loaded ad; otherwise the game is left at
        // once.
        if (!game.fullVersion && game.fullscreenAd.isReady()) {
            game.showBigAd = true;
            game.setPauseState(4);
            game.fullscreenAd.show();
        } else {
            A_Game.leaveGame(game);
        }
    }

}
