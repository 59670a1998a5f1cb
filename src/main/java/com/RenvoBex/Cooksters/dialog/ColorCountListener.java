/*
 * Receives the colour count that OkClickListener reports when EndlessDialog is confirmed.
 */
package com.RenvoBex.Cooksters.dialog;

public interface ColorCountListener
{
	void onSelected(int colCount);
}
