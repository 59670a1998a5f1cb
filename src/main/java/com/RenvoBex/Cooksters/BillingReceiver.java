package com.RenvoBex.Cooksters;

import billing.BaseBillingReceiver;

public class BillingReceiver
		extends BaseBillingReceiver {
	public BillingReceiver() {
		super(BillingService.class, "com.RenvoBex.Cooksters.CONFIRM_NOTIFICATION", "com.RenvoBex.Cooksters.GET_PURCHASE_INFORMATION", "com.RenvoBex.Cooksters.RESTORE_TRANSACTIONS");
	}
}
