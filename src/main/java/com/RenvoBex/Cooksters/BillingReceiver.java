/*
 * Hands the billing service class and three package-prefixed action strings to the library
 * receiver base class.
 */
package com.RenvoBex.Cooksters;

public class BillingReceiver
		extends billing.BillingReceiver {
	public BillingReceiver() {
		super(BillingService.class, "com.RenvoBex.Cooksters.CONFIRM_NOTIFICATION", "com.RenvoBex.Cooksters.GET_PURCHASE_INFORMATION", "com.RenvoBex.Cooksters.RESTORE_TRANSACTIONS");
	}
}
