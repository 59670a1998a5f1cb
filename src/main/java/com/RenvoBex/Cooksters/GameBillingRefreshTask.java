package com.RenvoBex.Cooksters;

/**
 * Refreshes the spell power state on the UI thread.
 *
 */
final class GameBillingRefreshTask implements Runnable {

    /**
     * Runnable posted by the billing listener; it reaches the game through the listener.
     */
    final GameBillingListener listener;

    GameBillingRefreshTask(GameBillingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.game.levelManager.powerPanel.refreshDots();
    }

}
