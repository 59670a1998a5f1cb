/*
 * Callback pair that receives the level id a player tapped or held down.
 */
package com.RenvoBex.Cooksters.View;

public abstract interface LevelSelectListener
{
	public abstract void onLevelSelected(int levelId);
	public abstract void onLevelHeld(int levelId);
}
