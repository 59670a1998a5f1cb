/*
 * Callback that CampaignFinishDialog's OK button and its Back/Menu keys call.
 */
package com.RenvoBex.Cooksters.dialog;

public interface FinishCallback
{
	void onFinish();
}
