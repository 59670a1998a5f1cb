/*
 * Animates CampaignFinishDialog by reposting itself on timeText. Each step derives elapsed seconds
 * from dialog.startTime. Every phase lasts one second and then resets startTime for the next
 * phase.
 */
package com.RenvoBex.Cooksters.dialog;

import com.RenvoBex.Cooksters.R;

final class ScoreAnimator implements Runnable
{
    ScoreAnimator(CampaignFinishDialog dialog, int[] scores, float score)
    {
        this.dialog = dialog;
        this.scores = scores;
        this.score = score;
    }

    public final void run()
    {
        float timeSpent = (float)(System.currentTimeMillis() - dialog.startTime) / 1000F;
        // phase 0 counts up the time and sets the rating, phase 1 counts up the skill points, phase 3 stops
        switch(dialog.phase)
        {
        case 0:
            if(timeSpent >= 1.0F)
            {
                // Lower score means more stars. With scores {30,45,60} and score 40, 30>40 fails
                // and 45>40 holds, giving 2. A score of 20 gives 3 and 70 gives 0. If scores is
                // null, the rating stays at 0 from showScore.
                if(scores != null)
                    if(scores[0] > score)
                        dialog.ratingBar.setProgress(3);
                    else
                    if(scores[1] > score)
                        dialog.ratingBar.setProgress(2);
                    else
                    if(scores[2] > score)
                        dialog.ratingBar.setProgress(1);
                    else
                        dialog.ratingBar.setProgress(0);
                dialog.updateTime(score);
                // With no points earned, the point-counting phase is skipped.
                if(dialog.earnedPoints > 0L)
                    dialog.phase = 1;
                else
                    dialog.phase = 3;
                // The clock restarts so phase 1 counts from zero.
                dialog.startTime = System.currentTimeMillis();
            } else
            {
                // Time counts up linearly: a score of 40 shows 20 at 0.5s.
                dialog.updateTime(score * timeSpent);
            }
            break;

        case 1:
            if(timeSpent >= 1.0F)
            {
                dialog.scoreText.setText((new StringBuilder(String.valueOf(dialog.activity.getString(R.string.finishDialog_earnedSkillPoints)))).append(dialog.earnedPoints).toString());
                dialog.phase = 3;
                dialog.startTime = System.currentTimeMillis();
            } else
            {
                // 120 points at 0.25s shows 30.
                dialog.scoreText.setText((new StringBuilder(String.valueOf(dialog.activity.getString(R.string.finishDialog_earnedSkillPoints)))).append((long)(timeSpent * (float)dialog.earnedPoints)).toString());
            }
            break;

        case 2:
            break;
        }
        // Reposting stops only once phase 3 is reached.
        if(dialog.phase != 3)
            dialog.timeText.post(this);
    }

    private final int scores[];
    private final float score;
    final CampaignFinishDialog dialog;
}
