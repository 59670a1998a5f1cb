package com.RenvoBex.Cooksters;

import android.content.DialogInterface;

final class GameRestartListener implements android.content.DialogInterface.OnClickListener {

    final A_Game game;


    GameRestartListener(A_Game game) {
        this.game = game;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clears the paused flag before reloading, so the restarted level is not treated as
        // already over.
        game.levelManager.setPaused(false);
        if (game.gameMode == 0) {
            game.levelManager.startLevel(game.levelManager.getLevel());
        } else {
            // An endless game has no level: it starts over with the same colour count.
            int colors = game.levelManager.colorCount;
            game.levelManager.reset();
            game.levelManager.startEndless(colors);
            game.levelManager.loadRanking(true);
        }
        game.app.tracker.trackEvent(game.sessionTag, "restart", game.levelTag);
    }
}
