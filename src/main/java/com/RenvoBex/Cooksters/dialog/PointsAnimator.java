/*
 * Counts the endless-mode points up from zero over one second by reposting itself on the score
 * view. Once a second has passed, it writes the exact total and stops.
 */
package com.RenvoBex.Cooksters.dialog;

final class PointsAnimator implements Runnable
{
	PointsAnimator(EndlessFinishDialog dialog, long points)
	{
		this.dialog = dialog;
		this.points = points;
	}
	
	public final void run()
	{
		float seconds = (float)(System.currentTimeMillis() - dialog.startTime) / 1000.0F;
		if (seconds >= 1.0F)
		{
			dialog.showPoints(points);
		} else
		{
			// The shown value is linear in time: 200 points at 0.5s shows 100.
			dialog.showPoints((int)(seconds * (float)(points)));
			dialog.scoreText.post(this);
		}
	}
	
	private final long points;
	final EndlessFinishDialog dialog;
}
