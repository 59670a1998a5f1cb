package com.RenvoBex.Cooksters;

/**
 * Maps power-up kinds 0 to 5 to board effects, scaling each by the level through GameConfig; any
 * other kind is ignored.
 */
final class GameEventHandler implements PowerListener {
    private final A_Game activity;
    final GemBoard board;

    GameEventHandler(GemBoard piece2d, A_Game game) {
        this.board = piece2d;
        this.activity = game;
    }

    @Override
    public final void onPowerChanged(int kind, int level) {
        switch (kind) {
            case 0:
                board.freezeOverlay.add(GameConfig.getBonusMultiplier(level));
                return;
            case 1:
                board.shatterRandom(GameConfig.getRestartDelay(level));
                return;
            case 2:
                board.addRandomGems(GameConfig.getAgeLimit(level));
                return;
            case 3:
                GemBoard piece2d = board;
                // Moves slowDownPower a fraction of the way toward 1, so repeated use approaches
                // but never passes full slow-down; e.g. 0.5 with rate 0.5 becomes 0.75.
                piece2d.slowDownPower += (1.0f - board.slowDownPower) * GameConfig.getDiscountRate(level);
                board.messages.add(String.valueOf(activity.getString(R.string.game_afterSlowDown)) + String.format("%.2f", Float.valueOf(100.0f * (1.0f - board.slowDownPower))) + " %");
                return;
            case 4:
                GemBoard.releaseRandomShapes(board, GameConfig.getTimeLimit(level));
                return;
            case 5:
                board.recolorRarest();
                return;
            default:
                return;
        }
    }
}
