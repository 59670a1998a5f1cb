/*
 * Applies power-ups to the gem board. Each power kind from 0 to 5 selects one effect, and a
 * GameConfig lookup turns the power's level into that effect's amount: seconds, a gem count or a
 * rate.
 */
package com.RenvoBex.Cooksters;

final class GameEventHandler implements PowerListener {
    private final A_Game activity;
    final GemBoard board;

    GameEventHandler(GemBoard board, A_Game game) {
        this.board = board;
        this.activity = game;
    }

    @Override
    public final void onPowerChanged(int kind, int level) {
        switch (kind) {
            case 0:
                board.freezeOverlay.add(GameConfig.getFreezeSeconds(level));
                return;
            case 1:
                board.shatterRandom(GameConfig.getBoomCount(level));
                return;
            case 2:
                board.addRandomGems(GameConfig.getGeneratorCount(level));
                return;
            case 3:
                // Each slow-down closes part of the remaining gap to 1. With power 0.2 and rate
                // 0.5 it becomes 0.2 + 0.8 × 0.5 = 0.6, and the message then reports 40.00 % as
                // the speed left.
                board.slowDownPower += (1.0f - board.slowDownPower) * GameConfig.getSlowDownRate(level);
                board.messages.add(String.valueOf(activity.getString(R.string.game_afterSlowDown)) + String.format("%.2f", Float.valueOf(100.0f * (1.0f - board.slowDownPower))) + " %");
                return;
            case 4:
                GemBoard.releaseRandomShapes(board, GameConfig.getBubbleCount(level));
                return;
            case 5:
                board.recolorRarest();
                return;
            default:
                return;
        }
    }
}
