/*
 * Static tuning tables for upgrades and scoring, plus tier lookups that turn a tier index into a
 * freeze time, boom count, bubble count, slow-down rate or generator count. In every lookup, a
 * tier outside the listed cases falls to the default, which is the lowest value.
 */
package com.RenvoBex.Cooksters;

public final class GameConfig {
	private static final int[] penaltyValues = {15, 25, 35, 45};
	private static final int[] rangeValues = {10, 20, 30, 40};
	private static final int[] fixedValues = {230};
	public static final String[] blankLabels = {"", "", "", ""};
	public static final int[] discountCosts = {7000, 90000, 750000};
	public static final int[] pointValues = {100, 185, 265};
	public static final int[] scoreTargets = {400, 14000, 100000, 400000};
	public static final int[] bonusThresholds = {500, 8000, 40000, 100000, 500000};
	public static final int[] lifeCounts = {10, 15, 20, 25, 30};
	public static final String[] bubbleLabels = {"3", "6", "9", "12", "All"};
	public static final String[] boomLabels = {"5", "10", "15", "20"};
	public static final int[] restartDelays = {200, 15000, 100000, 600000};
	public static final String[] dashLabel = {"-"};
	public static final int[] priceTiers = {1000, 10000, 110000, 500000};
	public static final int[] unlockCosts = {30000};
	public static final String[] generatorLabels = {"3", "6", "9", "12"};
	/**
	 * Returns seconds per tier: tier 0, a negative tier or a tier above 4 gives 20, and tier 4
	 * gives 120.
	 */
	public static final float getFreezeSeconds(int tier) {
		float f;
		switch (tier) {
			default:
				f = 20.0F;
				break;
			case 1:
				f = 40.0F;
				break;
			case 2:
				f = 60.0F;
				break;
			case 3:
				f = 90.0F;
				break;
			case 4:
				f = 120.0F;
		}
		return f;
	}
	/**
	 * The values 5, 10, 15 and 20 line up by index with boomLabels. A negative tier or one above 3
	 * returns 5.
	 */
	public static final int getBoomCount(int tier) {
		int i;
		switch (tier) {
			default:
				i = 5;
				break;
			case 1:
				i = 10;
				break;
			case 2:
				i = 15;
				break;
			case 3:
				i = 20;
		}
		return i;
	}
	/**
	 * Tier 4 returns 9999, matching the "All" entry at index 4 of bubbleLabels. For example, tier
	 * 2 gives 9.
	 */
	public static final int getBubbleCount(int tier) {
		int i;
		switch (tier) {
			default:
				i = 3;
				break;
			case 1:
				i = 6;
				break;
			case 2:
				i = 9;
				break;
			case 3:
				i = 12;
				break;
			case 4:
				i = 9999;
		}
		return i;
	}
	public static final int[] emptyArray = new int[0];

	/**
	 * penaltyValues appears twice, so rows 0 and 1 are the same array object, and fixedValues is a
	 * one-entry row.
	 */
	public static final int[][] tables = {penaltyValues, penaltyValues, rangeValues, pointValues, lifeCounts, fixedValues};

	public static final String[] slowDownLabels = {"-5%", "-10%", "-15%"};

	/**
	 * Returns a fraction matching slowDownLabels by index: for example, tier 1 gives 0.1 for
	 * "-10%". Any other tier gives 0.05.
	 */
	public static final float getSlowDownRate(int tier) {
		float f;
		switch (tier) {
			default:
				f = 0.05F;
				break;
			case 1:
				f = 0.1F;
				break;
			case 2:
				f = 0.15F;
		}
		return f;
	}

	/**
	 * Steps 3, 6, 9 and 12 match generatorLabels by index, and tiers outside 1 to 3 return 3.
	 */
	public static final int getGeneratorCount(int tier) {
		int i;
		switch (tier) {
			default:
				i = 3;
				break;
			case 1:
				i = 6;
				break;
			case 2:
				i = 9;
				break;
			case 3:
				i = 12;
		}
		return i;
	}
}
