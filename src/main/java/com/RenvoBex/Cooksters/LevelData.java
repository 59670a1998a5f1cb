package com.RenvoBex.Cooksters;

public final class LevelData
{
	/**
	 * Twenty rows whose contents are allocated elsewhere.
	 */
	byte[][] tiles = new byte[20][];

	int startX = 1;
	int startY = 0;
	int startDir = 1;
	float speed = 130f;
	int lockDelay = 6;

	public int[] scoreTable = null;
}
