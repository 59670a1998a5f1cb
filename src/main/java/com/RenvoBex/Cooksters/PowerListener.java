/*
 * Callback that receives a used power's index and its unlocked level minus one.
 */
package com.RenvoBex.Cooksters;

public abstract interface PowerListener
{
	public abstract void onPowerChanged(int power, int level);
}
