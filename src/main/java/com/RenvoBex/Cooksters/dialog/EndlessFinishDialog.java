/*
 * Title-less result dialog for endless mode that shows a status line, the points counted up by
 * PointsAnimator, and a best-scores list that RankingAdapter fills for the given colors and loc.
 * showEndless stores the callback and points, resets the display to zero, records startTime and
 * posts the animator. It then sizes the root view to fit its visible parts. A Back or Menu
 * key-down calls the ActionCallback and dismisses.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import com.RenvoBex.Cooksters.R;
import com.RenvoBex.Cooksters.ranking.RankingAdapter;

public final class EndlessFinishDialog extends Dialog
{
	public EndlessFinishDialog(BaseActivity activity)
	{
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = activity;
		view = this.activity.getLayoutInflater().inflate(R.layout.dialog_finish_endless, null);
		statusText = (TextView)view.findViewById(R.id.l_status);
		scoreText = (TextView)view.findViewById(R.id.l_score);
		listTitle = (TextView)view.findViewById(R.id.l_listTitle);
		rankingList = (ListView)view.findViewById(R.id.rankingList);
		rankingAdapter = new RankingAdapter(this.activity);
		rankingList.setAdapter(rankingAdapter);
		okButton = (Button)view.findViewById(R.id.b_ok);
		okButton.setText(R.string.finishDialog_ok);
		okButton.setOnClickListener(new EndlessClickListener(this));
		setOnKeyListener(new EndlessKeyListener(this));
		setContentView(view);
	}
	
	final void showPoints(long points)
	{
		// The number comes first and the points suffix follows, so 120 shows as "120" followed by
		// the finishDialog_points text.
		scoreText.setText((new StringBuilder(String.valueOf(points))).append(activity.getString(R.string.finishDialog_points)).toString());
	}
	
	public final void showEndless(String status, long points, int colors, int loc, ActionCallback callback)
	{
		listener = callback;
		this.points = points;
		statusText.setText(status);
		listTitle.setText(R.string.finishDialog_bestScores);
		rankingList.setVisibility(View.VISIBLE);
		// The list is filled before the height is computed, because getCount is used below.
		rankingAdapter.update(colors, loc);
		showPoints(0L);
		scoreText.setVisibility(View.VISIBLE);
		// PointsAnimator measures elapsed time from this value, so it is set before posting.
		startTime = System.currentTimeMillis();
		PointsAnimator animator = new PointsAnimator(this, points);
		scoreText.post(animator);
		// The height starts from the button area, then adds the ranking rows and each visible
		// label. With 5 rows of 40px and 80px of buttons, the list alone contributes 200 + 80 =
		// 280px.
		int height = (int)(activity.getResources().getDimension(R.dimen.finish_vbuttons_height));
		// rankingList and scoreText were made visible above, so their terms are always added here.
		if (rankingList.getVisibility() == View.VISIBLE)
		{
			height += (int)((float)(rankingAdapter.getCount()) * activity.getResources().getDimension(R.dimen.ranking_row_height));
		}
		if (statusText.getVisibility() == View.VISIBLE)
		{
			height += (int)activity.getResources().getDimension(R.dimen.finish_status_height);
		}
		if (scoreText.getVisibility() == View.VISIBLE)
		{
			height += (int)activity.getResources().getDimension(R.dimen.finish_lscore_height);
		}
		if (listTitle.getVisibility() == View.VISIBLE)
		{
			height += (int)activity.getResources().getDimension(R.dimen.finish_lscore2_height);
		}
		// The height is capped at 90% of the display: on an 800px display the cap is 720, so a
		// computed 900 becomes 720.
		view.getLayoutParams().height = Math.min((int)(activity.display.getHeight() * 0.9F), height);
	}
	
	View view = null;
	final TextView statusText;
	final TextView scoreText;
	final TextView listTitle;
	final ListView rankingList;
	final RankingAdapter rankingAdapter;
	final Button okButton;
	BaseActivity activity;
	ActionCallback listener;
	long points;
	long startTime;
}
