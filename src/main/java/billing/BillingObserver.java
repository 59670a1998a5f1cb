package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import app.base.TaggedObject;

import billing.BillingResponseCodes;

import java.lang.reflect.Method;

/**
 * BillingObserver is an abstract class that receives billing callbacks.
 */
public abstract class BillingObserver extends BillingResponseCodes
{
    private static final String TAG = TaggedObject.tagFor(BillingObserver.class);

    private final Activity          activity;
    private       Method            startIntentSenderMethod;
    private       Object[]          args;

    /**
     * Constructor that saves the activity in which the requests will be made.
     */
    public BillingObserver (Activity activity)
    {
        // One argument array is reused for every purchase call, so concurrent calls would share
        // it.
        args = new Object[5];
        this.activity = activity;
        // Looked up by reflection so the class still loads where the activity has no such method;
        // a null result selects the fallback path.
        try {
            startIntentSenderMethod =
                this.activity.getClass().getMethod("startIntentSender", IntentSenderArgTypes.paramTypes);
        } catch (SecurityException e) {
            startIntentSenderMethod = null;
        } catch (NoSuchMethodException e) {
            startIntentSenderMethod = null;
        }
    }

    /**
     * Starts the specified pending intent using the saved activity.
     * @param pendingIntent the pending intent to start.
     * @param fillInIntent the intent merged into the pending intent.
     */
    final void startPurchaseFlow (PendingIntent pendingIntent, Intent fillInIntent)
    {
        // Both paths swallow their exceptions, so a failed start leaves the caller with no signal.
        if (startIntentSenderMethod != null) {
            // The activity offers startIntentSender, so it is called by reflection.
            try {
                args[0] = pendingIntent.getIntentSender();
                args[1] = fillInIntent;
                // The three ints are the flag mask, flag values and extra flags, all left at zero.
                args[2] = 0;
                args[3] = 0;
                args[4] = 0;
                startIntentSenderMethod.invoke(activity, args);
            } catch (Exception e) {
                // the failure is not reported
            }
        } else {
            // Without startIntentSender the pending intent is sent directly.
            try {
                pendingIntent.send(activity, 0, fillInIntent);
            } catch (PendingIntent.CanceledException e) {
                // the failure is not reported
            }
        }
    }

    public abstract void onConnected ();

    public abstract void onDisconnected ();

    /**
     * Receives purchase information with a result code.
     * @param purchaseInfo
     * @param errCode
     */
    public abstract void onPurchaseInfo (PurchaseInfo purchaseInfo, int errCode);

    public abstract void onStop ();
}
