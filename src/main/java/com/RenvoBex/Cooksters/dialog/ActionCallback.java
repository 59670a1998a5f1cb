/*
 * Single-method callback that EndlessKeyListener calls before it dismisses the endless finish
 * dialog.
 */
package com.RenvoBex.Cooksters.dialog;

public interface ActionCallback
{
	void onConfirm();
}
