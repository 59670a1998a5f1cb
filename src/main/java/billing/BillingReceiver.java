/*
 * Receives in-app billing broadcasts and relays each of three recognised actions, with its extras,
 * as an explicit intent that starts the configured service class. Any other action is ignored. The
 * service therefore gets the purchase-state, notify and response-code events without registering
 * for the broadcasts itself.
 */
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.TaggedObject;

public class BillingReceiver extends BroadcastReceiver
{
    private static final String         TAG = TaggedObject.tagFor(BillingReceiver.class);

    final Class                         serviceClass;

    private final String                purchaseAction;
    private final String                notifyAction;
    private final String                responseAction;

    /**
     * Constructor saves the service class to which the intent will be directed.
     */
    public BillingReceiver (Class serviceClass, String purchaseAction, String notifyAction, String responseAction)
    {
        this.serviceClass = serviceClass;
        this.purchaseAction = purchaseAction;
        this.notifyAction = notifyAction;
        this.responseAction = responseAction;
    }

    /**
     * Receiver callback; forwards the broadcast to the service class.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            // Signed data and signature are copied unchanged; either may be null if the broadcast
            // lacks it.
            String extra = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            Intent next = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
            // setClass makes the intent explicit, so it reaches only serviceClass.
            next.setClass(context, serviceClass);
            next.putExtra("inapp_signed_data", extra);
            next.putExtra("inapp_signature", signature);
            context.startService(next);
        } else if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
            String notifyId = intent.getStringExtra("notification_id");
            // The notify relay uses the action given to the constructor instead of the broadcast's
            // own action string.
            Intent next = new Intent(notifyAction);
            next.setClass(context, serviceClass);
            next.putExtra("notification_id", notifyId);
            context.startService(next);
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            // When an extra is absent, the request id defaults to -1, the same value as
            // Defaults.UNSET_ID, and the response code defaults to 6.
            long requestId = intent.getLongExtra("request_id", -1);
            int responseCode = intent.getIntExtra("response_code", 6);
            Intent next = new Intent("com.android.vending.billing.RESPONSE_CODE");
            next.setClass(context, serviceClass);
            next.putExtra("request_id", requestId);
            next.putExtra("response_code", responseCode);
            context.startService(next);
        } else {
        }
    }
}
