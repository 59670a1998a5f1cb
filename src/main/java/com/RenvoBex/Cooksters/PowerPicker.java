/*
 * Rates each of the six powers from 0 to 3 by how useful it looks on the current board. Each
 * evaluate call rates one power in round-robin order, so a given rating refreshes every sixth
 * call. The ratings come from the board's hint count, its gem and state grids, its speed-up and
 * its freeze overlay. The unlocked-level array belongs to the caller and is read live, and any
 * power with no unlocked level rates 0.
 */
package com.RenvoBex.Cooksters;

public final class PowerPicker
{
	private float[] timers = new float[6];
	private int[] levels = new int[6];
	
	private int[] unlockedLevels;
	
	public final int getLevel(int i)
	{
		return levels[i];
	}
	
	/**
	 * Keeps the caller's array itself, so later unlocks show up without a new picker.
	 */
	public PowerPicker(int[] unlockedLevels)
	{
		for (int i = 0; i < 6; i++)
		{
			levels[i] = 0;
		}
		this.unlockedLevels = unlockedLevels;
	}
	
	int index = 0;
	
	// rates one power per call, cycling through all six
	public final void evaluate(GemBoard board)
	{
		int l;
		
		switch (index)
		{
		case 0:
			if (unlockedLevels[0] <= 0)
			{
				l = 0;
			}
			else
			{
				// More than 10 hints rates 3, 8 to 10 rates 2, 5 to 7 rates 1, and fewer than 5
				// rates 0.
				l = 3;
				if (board.hintCount <= 10)
				{
					if (board.hintCount >= 8) l = 2;
					else
						if (board.hintCount >= 5) l = 1;
						else l = 0;
				}
			}
			break;
		case 1:
			if (unlockedLevels[1] <= 0)
			{
				l = 0;
			}
			else
			{
				// Scans rows 0 to 9 for the first row holding a gem in state 0. Rows 0 to 5 rate
				// 3, rows 6 to 7 rate 2, and rows 8 to 9 rate 1. With no such gem the rating is 0.
				l = 0;
				for (int r = 0; (r < 10) && (l == 0); r++)
					for (int c = 0; c < 10; c++)
					{
						if ((board.gems[r][c] != 0) && (board.states[r][c] == 0))
						{
							if (r <= 5) l = 3;
							else if (r <= 7) l = 2;
							else if (r <= 9) l = 1;
							break;
						}
					}
			}
			break;
		case 2:
			if (unlockedLevels[2] <= 0)
			{
				l = 0;
			}
			else
			{
				// From row 19 upward, a row is counted when none of its gems are in state 14 and
				// its empty cells fit the remaining budget; counted rows use that budget up. Full
				// rows count at no cost. With a budget of 5 and rows having 2, 2 and 3 gaps, count
				// reaches 2, so the rating is 2.
				int limit = GameConfig.getGeneratorCount(unlockedLevels[2]) - 1;
				
				int count = 0;
				
				int emptyCount;
				boolean blocked;
				for (int r = 19; r >= 0; r--)
				{
					emptyCount = 0;
					blocked = false;
					for (int c = 0; c < 10; c++)
					{
						if (board.gems[r][c] == 0)
						{
							emptyCount++;
						}
						else
						{
							if (board.states[r][c] == 14) blocked = true;
						}
					}
					
					if ((!blocked) && (limit >= emptyCount))
					{
						limit -= emptyCount;
						count++;
					}
				}
				
				if (count >= 3) l = 3;
				else
					if (count >= 2) l = 2;
					else if (count > 0) l = 1;
					else l = 0;
			}
			break;
		case 3:
			if (unlockedLevels[3] <= 0)
			{
				l = 0;
			}
			else
			{
				// A speed-up above 2.5 rates 3, above 2 rates 2, and above 1.5 rates 1.
				if (board.getSpeedUp() > 2.5f) l = 3;
				else
					if (board.getSpeedUp() > 2) l = 2;
					else if (board.getSpeedUp() > 1.5f) l = 1;
					else l = 0;
			}
			break;
		case 4:
			if (unlockedLevels[4] <= 0)
			{
				l = 0;
			}
			else
			{
				for (int c = 0; c < 10; c++)
					for (int r = 0; r < 20; r++)
						if (board.gems[r][c] != 0)
						{
							int[][] ids = board.shapeIds;
						}
				// The thresholds here are 15, 10 and 5.
				if (board.getSpeedUp() > 15) l = 3;
				else
					if (board.getSpeedUp() > 10) l = 2;
					else if (board.getSpeedUp() > 5) l = 1;
					else l = 0;
			}
			break;
		case 5:
			if (unlockedLevels[5] <= 0)
			{
				l = 0;
			}
			else 
			{
				
				// Counts gems not in state 14. Without a freeze, 65, 55 and 45 gems rate 3, 2 and
				// 1. During a freeze with at least 20 gems, the rating falls as this picker's own
				// rating for power 0 rises: 0 gives 3, 1 gives 2, and 2 or more gives 1.
				int gemCount = 0;
				
				for (int c = 0; c < 10; c++)
					for (int r = 0; r < 20; r++)
						if ((board.gems[r][c] != 0) && (board.states[r][c] != 14)) gemCount++;
				if (!board.freezeOverlay.isRunning())
				{
					if (gemCount >= 65) l = 3;
					else
						if (gemCount >= 55) l = 2;
						else if (gemCount >= 45) l = 1;
						else l = 0;
				}
				else
				{
					if (gemCount >= 20)
					{
						if (levels[0] > 0)
						{
							if (levels[0] >= 2) l = 1;
							else l = 2;
						}
						else l = 3;
					}
					else l = 0;
				}
			}
			break;
		default:
			l = 0;
		}
		
		// Wraps after index 5, so the next call rates power 0 again.
		levels[index] = l;
		index++;
		if (index > 5) index = 0;
	}
}
