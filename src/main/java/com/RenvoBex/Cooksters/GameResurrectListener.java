package com.RenvoBex.Cooksters;

import app.settings.PrefsSettings;
import billing.PreferenceKeys;
import storage.BlobRecord;

import com.RenvoBex.Cooksters.dialog.ResurrectCallback;

/**
 * Uses a resurrection if one is available, otherwise requests its purchase.
 *
 */
final class GameResurrectListener implements ResurrectCallback {

    final A_Game game;

    GameResurrectListener(A_Game game) {
        this.game = game;
    }

    /**
     * Reads the lives left from the stored story record; with none it requests a purchase and
     * returns false, otherwise it consumes one and resumes the game.
     */
    @Override
    public final boolean canResurrect() {
        int lifes; // lifes - counter for players extra lives
        MainScene storyProgress = new MainScene();
        storyProgress.load(new PrefsSettings(game, game.getPrefs()),
                "JewelTetris_Story");

        lifes = A_Game.getResurrectionCount(storyProgress);
        // The dialog is bound with the current count before either branch runs.
        game.resurrectionDialog.show(lifes, this);
        if (lifes <= 0) {
            // request the purchase
            if (!game.app.billing.requestPurchase("JT_Resurection",
                    "inapp")) {
                game.showToast(R.string.billing_turnOnInternet);
            }
        }
        if (lifes > 0) {
            // count the used resurrection:
            String key = PreferenceKeys.key("UserResurection");
            // Stored counter of resurrections used; it starts at 0 when no record exists, so the
            // first use saves 1.
            long toos = 0;
            BlobRecord sop = PreferenceKeys.getDatabase().records.findByKey(key);
            if (sop != null) {
                toos = sop.getData().readLong();
            } else {
                sop = new BlobRecord();
                sop.setKey(key);
            }

            toos++;
            // The blob is cleared before writing so it holds only the new long.
            sop.reset();
            sop.getData().writeLong(toos);
            // store the updated counter
            sop.save();

            // revive and resume the game:
            game.levelManager.clearBoard();
            // Clears the paused flag after reviving and before unpausing with state 1.
            game.levelManager.setPaused(false);
            game.setPauseState(1);

            // log resurrection:
            game.app.tracker.trackEvent(game.sessionTag, "resurect",
                    game.levelTag);
            return true;
        }

        return false;
    }

    @Override
    public final void onDecline() {
        game.showDialog(1004);
    }

}
