// STAND-IN for the Android Market's in-app billing service interface (API version 2), which the
// Market app provides on a device and no package registry serves. Only what the billing client calls.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface
{
    Bundle sendBillingRequest (Bundle request) throws RemoteException;

    /**
     * The binder side, in this process only.
     */
    abstract class Stub extends Binder implements IMarketBillingService
    {
        private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

        public Stub ()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind the binder; null for a null binder or one of another kind.
         */
        public static IMarketBillingService asInterface (IBinder binder)
        {
            // A binder from another process gives null here; generated AIDL code wraps it in a
            // proxy.
            return binder == null ? null : (IMarketBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder ()
        {
            return this;
        }
    }
}
