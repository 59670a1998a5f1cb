/*
 * Holds one level's setup: twenty tile rows, gift counts, speed-up values, colours and scores.
 */
package com.RenvoBex.Cooksters;

public final class LevelData
{
	byte[][] tiles = new byte[20][];

	int giftTarget = 1;
	int giftsOnMap = 0;
	int speedUpMode = 1;
	float speedUpDivider = 130f;
	int colorCount = 6;

	public int[] scoreTable = null;
}
