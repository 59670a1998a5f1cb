/*
 * Holds two public tag arrays, category names and rating labels, with no methods.
 */
package com.RenvoBex.Cooksters;

public final class GameTags {
	public static final String[] gameCategories = {"tetris", "jewel", "diamond", "entertaiment", "cookie", "monster"};

	public static final String[] ratingLabels = {"free", "child", "teen", "jewel", "diamond", "cookie", "monster"};
}
