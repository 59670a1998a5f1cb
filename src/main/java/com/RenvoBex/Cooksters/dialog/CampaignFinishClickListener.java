/*
 * OK-button handler for CampaignFinishDialog: it calls the dialog's stored FinishCallback, if one
 * is set, and then dismisses the dialog.
 */
package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class CampaignFinishClickListener implements View.OnClickListener
{
	CampaignFinishClickListener(CampaignFinishDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void onClick(View v)
	{
		if (dialog.listener != null)
		{
			dialog.listener.onFinish();
		}
		dialog.dismiss();
	}
	
	final CampaignFinishDialog dialog;
}
