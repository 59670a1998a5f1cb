/*
 * Maps each context menu choice to one game action: play resumes, tutorial opens dialog 1007, save
 * exits to the menu, restart shows the restart dialog, exit surrenders.
 */
package com.RenvoBex.Cooksters;

import com.RenvoBex.Cooksters.dialog.ContextMenuCallback;

final class GameMenuListener implements ContextMenuCallback {

    final A_Game game;

    GameMenuListener(A_Game game) {
        this.game = game;
    }

    @Override
    public final void onPlay() {
        game.resumeLevel();
    }

    @Override
    public final void onTutorial() {
        game.showDialog(1007);
    }

    @Override
    public final void onSave() {
        game.exitToMenu();
    }

    @Override
    public final void onRestart() {
        game.showRestartDialog();
    }

    @Override
    public final void onExit() {
        game.surrender();
    }

}
