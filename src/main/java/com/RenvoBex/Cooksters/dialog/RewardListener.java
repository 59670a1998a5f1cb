package com.RenvoBex.Cooksters.dialog;

/**
 * Receives the colour count chosen in the dialog.
 */
public interface RewardListener
{
	void onSelected(int colCount);
}
