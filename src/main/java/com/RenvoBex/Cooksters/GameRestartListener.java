package com.RenvoBex.Cooksters;

import android.content.DialogInterface;

final class GameRestartListener implements android.content.DialogInterface.OnClickListener {

    final A_Game game;


    GameRestartListener(A_Game game) {
        this.game = game;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clears the finished flag before reloading, so the restarted level is not treated as
        // already over.
        game.levelManager.setFinished(false);
        game.levelManager.loadLevel(game.levelManager.getLevel());
        game.app.tracker.trackEvent(game.sessionTag, "restart", game.levelTag);
    }
}
