package com.RenvoBex.Cooksters;

import billing.KeyStore;
import billing.PreferenceKeys;

public class BillingService
		extends PreferenceKeys {
	public BillingService() {
		super("com.RenvoBex.Cooksters.CONFIRM_NOTIFICATION", "com.RenvoBex.Cooksters.GET_PURCHASE_INFORMATION", "com.RenvoBex.Cooksters.RESTORE_TRANSACTIONS");
		KeyStore firstStore = keyStore;
		// Placeholder: supply the real key bytes here.
		byte[] firstKeyPart = new byte[98];
		firstStore.put(0, firstKeyPart);
		keyStore.put(1,
				new byte[0]);
		keyStore.put(6,
				new byte[0]);
		KeyStore lastStore = keyStore;
		// Placeholder: supply the real key bytes here.
		byte[] lastKeyPart = new byte[98];
		lastStore.put(7, lastKeyPart);
	}
}
