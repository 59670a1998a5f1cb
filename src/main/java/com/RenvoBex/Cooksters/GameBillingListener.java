/*
 * Updates the game screen when billing reports back. Stopping posts a spell-power refresh through
 * GameBillingRefreshTask; connecting and disconnecting are ignored. A result of 0 is checked
 * against each product id in turn, result 1 is ignored, and any other code is tracked under the
 * game's session tag and shown as a failure toast.
 */
package com.RenvoBex.Cooksters;

import android.app.Activity;

import app.settings.PrefsSettings;
import billing.BillingObserver;
import billing.PurchaseInfo;

/**
 * Performs UI update on billing state change (purchase completed, error).
 *
 */
final class GameBillingListener extends BillingObserver {

    final A_Game game;


    GameBillingListener(A_Game game, Activity owner) {
        super(owner);
        this.game = game;
    }


    @Override
    public final void onConnected() {
        // do nothing
    }

    @Override
    public final void onDisconnected() {
        // do nothing
    }

    @Override
    public final void onStop() {
        // Android views may only be touched on the UI thread, so the refresh is posted there
        // instead of run directly.
        game.runOnUiThread(new GameBillingRefreshTask(this));
    }

    @Override
    public final void onPurchaseInfo(PurchaseInfo p, int result) {
        switch (result) {
            case 0:
                if (p.productId.equals("JT_SpellPower")) {
                    game.levelManager.powerPanel.refreshDots();
                    // Performing the play button's click closes the pause dialog the same way a
                    // tap would.
                    if (game.pauseDialog != null && game.pauseDialog.isShowing()) {// clicked fill spell power, close the dialog
                        game.pauseDialog.playButton.performClick();
                    }
                }
                if (p.productId.equals("JT_Resurection")) {
                    game.showToast(R.string.billing_purchaseSuccess_resurection);
                    // in case user clicked the resurection button, we should update the dialog
                    if (game.resurrectionDialog != null && game.resurrectionDialog.isShowing()) {
                        // The count comes from a freshly loaded story record, not from cached
                        // state, so the open dialog's message matches what is stored now.
                        MainScene storyProgress = new MainScene();
                        storyProgress.load(new PrefsSettings(game, game.getPrefs()),
                                "JewelTetris_Story");
                        int resCount = A_Game.getResurrectionCount(storyProgress);
                        game.resurrectionDialog.updateMessage(resCount);
                    }
                }
                if (p.productId.equals("JT_FullVersion")) {
                    game.showToast(R.string.billing_purchaseSuccess_fullVersion);
                }
                break;

            case 1:
                break;

            default:
                game.app.tracker.trackEvent(game.sessionTag, "billingError",
                        "error " + result);
                game.showToast(R.string.billing_purchaseFail);
        }
    }

}
