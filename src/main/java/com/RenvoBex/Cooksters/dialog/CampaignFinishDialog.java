/*
 * Title-less result dialog for a campaign round that shows a status line, the elapsed time, a
 * read-only three-star rating and the earned skill points. showScore stores its arguments in
 * package fields, resets the views and posts a ScoreAnimator that reads phase, startTime and
 * earnedPoints to count the time and then the points up. showResult shows the status and points at
 * once and hides the time and rating. The OK button and a Back or Menu key-down both call the
 * FinishCallback stored by the last show call and then dismiss. A show method must run first, or
 * no callback is set.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import app.base.BaseActivity;
import com.RenvoBex.Cooksters.R;
import com.RenvoBex.Cooksters.TimeFormat;

public final class CampaignFinishDialog extends Dialog
{
	public CampaignFinishDialog(BaseActivity activity)
	{
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = activity;
		view = this.activity.getLayoutInflater().inflate(R.layout.dialog_finish_campaign, null);
		statusText = (TextView)view.findViewById(R.id.l_status);
		timeText = (TextView)view.findViewById(R.id.l_time);
		scoreText = (TextView)view.findViewById(R.id.l_score);
		ratingBar = (RatingBar)view.findViewById(R.id.r_score);
		// Disabled so the user cannot change the stars; ScoreAnimator alone sets a progress from 0
		// to 3.
		ratingBar.setEnabled(false);
		ratingBar.setMax(3);
		okButton = (Button)view.findViewById(R.id.b_ok);
		okButton.setText(R.string.finishDialog_ok);
		okButton.setOnClickListener(new CampaignFinishClickListener(this));
		setOnKeyListener(new CampaignFinishKeyListener(this));
		setContentView(view);
	}
	
	final void updateTime(float seconds)
	{
		timeText.setText(TimeFormat.formatSeconds(seconds));
	}
	
	/**
	 * Resets the rating and the time to zero and then animates them up. The points line starts at
	 * "0" and is hidden when points is negative.
	 */
	public final void showScore(String status, long points, float score, int scores[], FinishCallback callback)
	{
		listener = callback;
		this.score = score;
		earnedPoints = points;
		this.scores = scores;
		statusText.setText(status);
		timeText.setVisibility(View.VISIBLE);
		ratingBar.setVisibility(View.VISIBLE);
		ratingBar.setProgress(0);
		updateTime(0.0F);
		if (earnedPoints >= 0L)
		{
			scoreText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.finishDialog_earnedSkillPoints)))).append(0).toString());
			scoreText.setVisibility(View.VISIBLE);
		} else
		{
			scoreText.setVisibility(View.GONE);
		}
		ScoreAnimator animator = new ScoreAnimator(this, scores, score);
		// The animation runs only if there is something to count. With score 0 and 50 points,
		// phase 1 counts the points directly; with both at zero, nothing is posted and the reset
		// values stay on screen.
		if ((earnedPoints > 0L) || (score > 0.0F) || (earnedPoints > 0L))
		{
			if (score > 0.0F)
				phase = 0;
			else
				phase = 1;
			// ScoreAnimator measures elapsed seconds from this value, so it must be set before the
			// runnable is posted.
			startTime = System.currentTimeMillis();
			// Posting to the view runs the animator on the UI thread that owns these views.
			timeText.post(animator);
		}
	}
	
	public final void showResult(String status, long points, FinishCallback callback)
	{
		listener = callback;
		statusText.setText(status);
		timeText.setVisibility(View.GONE);
		ratingBar.setVisibility(View.GONE);
		earnedPoints = points;
		if (earnedPoints >= 0L)
		{
			// No animation here: the final point count is written at once.
			scoreText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.finishDialog_earnedSkillPoints)))).append(points).toString());
			scoreText.setVisibility(View.VISIBLE);
		} else
		{
			scoreText.setVisibility(View.GONE);
		}
	}
	
	View view = null;
	final TextView statusText;
	final TextView timeText;
	final TextView scoreText;
	final RatingBar ratingBar;
	final Button okButton;
	BaseActivity activity;
	FinishCallback listener;
	float score;
	int scores[];
	long earnedPoints;
	long startTime;
	/**
	 * Animation state read and advanced by ScoreAnimator: 0 counts the time, 1 counts the points,
	 * 3 ends the reposting.
	 */
	int phase;

}
