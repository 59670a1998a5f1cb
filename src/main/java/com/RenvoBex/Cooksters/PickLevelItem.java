/*
 * Plain holder of a label, ordinal and stage, tied to a level picker.
 */
package com.RenvoBex.Cooksters;

class PickLevelItem {
	public String label;
	public int ordinal;
	public int stage;
	final A_PickLevel level;

	PickLevelItem(A_PickLevel level) {
		this.level = level;
	}
}
