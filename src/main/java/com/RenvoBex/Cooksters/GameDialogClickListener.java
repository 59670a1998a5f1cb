/*
 * Dialog button listener that ignores which button was pressed and opens the game's dialog 1002 on
 * every click.
 */
package com.RenvoBex.Cooksters;

import android.content.DialogInterface;

// button click listener
final class GameDialogClickListener implements DialogInterface.OnClickListener {

    final A_Game game;

    GameDialogClickListener(A_Game game) {
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        game.showDialog(1002);
    }

}
