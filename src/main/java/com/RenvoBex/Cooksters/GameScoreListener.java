/*
 * Takes the entered player name after an endless run and builds the ranking entry from the level
 * manager's total points.
 */
package com.RenvoBex.Cooksters;

import solver.ScoredRecord;
import solver.SortedItems;

import com.RenvoBex.Cooksters.dialog.NameInputCallback;

/**
 * Store achieved score inside ranking model, then show leaderboard.
 *
 */
final class GameScoreListener implements NameInputCallback {

    final A_Game game;

    GameScoreListener(A_Game game) {
        this.game = game;
    }

    @Override
    public final void onNameEntered(String name) {
        long score = game.levelManager.points.getTotal();
        // The middle value of the record is fixed at 0; only the name and the total vary.
        ScoredRecord newEntry = new ScoredRecord(name, 0f, score);

        // insert score
        SortedItems ranking = EndlessRunConfig.loadRanking(game, game.levelManager.colorCount);
        // Rankings are kept per colour count; only a non-negative insert result is saved, while
        // the leaderboard opens either way.
        game.resultScore = ranking.insert(newEntry);

        // save top ranking
        if (game.resultScore >= 0) {
            EndlessRunConfig.saveRanking(game, game.levelManager.colorCount, ranking);
        }

        // show leaderboard
        game.showDialog(1005);
    }

}
