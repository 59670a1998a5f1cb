/*
 * Requests start at connect, isSupported or requestPurchase, get their common keys from request,
 * and reach the bound store through send. Answers come back as intents to onStartCommand. Response
 * codes are matched to sentRequests there, and signed purchase data goes through verify and the
 * nonce set before it is written to the database. init must run before isFullVersion or any
 * purchase is recorded, because it creates the static database. connect must run before any
 * request can reach the store.
 */
package billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.PageRecord;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Client of the Market's in-app billing service (API version 2). The instance that the application
 * creates with new binds to the store; the instance that the system starts for the intents that
 * BillingReceiver forwards handles the store's answers. The two share the static state below.
 */
public abstract class PreferenceKeys extends Service implements ServiceConnection
{
    /**
     * Prefix of the bind action and of both store broadcast actions; onStartCommand compares
     * against the whole joined string.
     */
    private static final String MARKET = "com.android.vending.billing.";

    /**
     * Created by init and shared by every instance; a second init replaces the database that the
     * other instance reads too.
     */
    private static Database                 database;
    /**
     * The bound store interface. It is null before onServiceConnected, after a disconnect, and
     * from the start of each connect, and send returns null in all those cases.
     */
    private static IMarketBillingService    market;
    /**
     * True from a successful bindService call until onServiceConnected runs; isSupported uses it
     * to decide whether to queue its request.
     */
    private static boolean                  connecting;
    /**
     * A billing-supported check asked for while the bind was still in progress; onServiceConnected
     * sends it at most once and then clears it.
     */
    private static Bundle                   pendingCheck;
    /**
     * The one listener for results; every callback is skipped while it is null.
     */
    private static BillingObserver          observer;

    /**
     * Purchase requests the store took, by request id, until their response code arrives.
     */
    private static final HashMap<Long, PurchaseInfo> sentRequests = new HashMap<Long, PurchaseInfo>();
    /**
     * Nonces sent with GET_PURCHASE_INFORMATION and RESTORE_TRANSACTIONS. Signed data is accepted
     * only if its nonce is here, and each nonce is removed on use, so a second delivery of the
     * same data records nothing.
     */
    private static final HashSet<Long>      nonces = new HashSet<Long>();
    /**
     * SecureRandom, so the nonces the store must echo back are hard to predict.
     */
    private static final SecureRandom       random = new SecureRandom();

    /**
     * Holds the Base64 parts of the RSA public key. verify joins and decodes them on every call,
     * so the slots must hold the key before signed data arrives.
     */
    protected final KeyStore                keyStore = new KeyStore();

    /**
     * These three actions are set by the subclass constructor and are compared in onStartCommand
     * only after the two Market actions.
     */
    private final String                    confirmAction;
    private final String                    getPurchaseInfoAction;
    private final String                    restoreAction;

    public PreferenceKeys (String confirmAction, String getPurchaseInfoAction, String restoreAction)
    {
        this.confirmAction = confirmAction;
        this.getPurchaseInfoAction = getPurchaseInfoAction;
        this.restoreAction = restoreAction;
    }

    /**
     * Gives an instance created with new its context and opens the purchases database.
     */
    public void init (Context context)
    {
        // Without a base context, bindService in connect, getPackageName in request and
        // startService would fail on an instance that the system did not start.
        attachBaseContext(context);
        database = new Database(context);
    }

    public static Database getDatabase ()
    {
        return database;
    }

    /**
     * The database key under which a product's purchases or a counter are stored.
     */
    public static String key (String name)
    {
        // Returns the name unchanged, so a product's database key equals its product id.
        return name;
    }

    public static void register (BillingObserver billingObserver)
    {
        // Only one observer at a time; registering replaces the previous one for both instances.
        observer = billingObserver;
    }

    public static void unregister ()
    {
        observer = null;
    }

    /**
     * Binds to the store; false when there is none to bind to.
     */
    public boolean connect ()
    {
        Intent intent = new Intent(MARKET + "MarketBillingService.BIND");
        // Restricting the package means only the Market app's service can take the bind.
        intent.setPackage("com.android.vending");
        // Cleared first, so requests sent before onServiceConnected get null from send instead of
        // using an old binding.
        market = null;
        try {
            // bindService returns false when nothing matches the intent. Otherwise connecting
            // stays true until onServiceConnected clears it.
            connecting = bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // A store that refuses the bind counts as no store.
            connecting = false;
        }
        return connecting;
    }

    @Override
    public void onServiceConnected (ComponentName name, IBinder binder)
    {
        // A null binder means that no store answered the bind.
        market = IMarketBillingService.Stub.asInterface(binder);
        // The bind is over whether or not a store answered.
        connecting = false;
        // Sends the check that isSupported queued during the bind; with a null binder the queued
        // check is dropped.
        if (market != null && pendingCheck != null) {
            checkSupported(pendingCheck);
        }
        pendingCheck = null;
    }

    @Override
    public void onServiceDisconnected (ComponentName name)
    {
        // Later sends return null until connect binds again; the observer hears this as a
        // disconnect.
        market = null;
        if (observer != null) {
            observer.onDisconnected();
        }
    }

    /**
     * Asks the store whether it sells items of the type; the observer hears the answer. True when
     * the question was sent, or will be once the bind completes.
     */
    public boolean isSupported (String itemType)
    {
        Bundle request = request("CHECK_BILLING_SUPPORTED");
        request.putString("ITEM_TYPE", itemType);
        // With no store and no bind in progress, the request is dropped and false is returned.
        // While binding, it replaces any earlier queued check and true is returned.
        if (market == null) {
            pendingCheck = connecting ? request : null;
            return connecting;
        }
        checkSupported(request);
        return true;
    }

    private static void checkSupported (Bundle request)
    {
        Bundle response = send(request);
        // A null response, from no store or a remote failure, tells the observer nothing. A
        // missing code counts as ERROR and is reported as a disconnect.
        if (response != null && observer != null) {
            if (response.getInt("RESPONSE_CODE", BillingResponseCodes.ERROR) == BillingResponseCodes.OK) {
                observer.onConnected();
            } else {
                observer.onDisconnected();
            }
        }
    }

    /**
     * Sends a purchase request; false when no store is bound. The observer hears the response code.
     */
    public boolean requestPurchase (String productId, String itemType)
    {
        Bundle request = request("REQUEST_PURCHASE");
        request.putString("ITEM_ID", productId);
        request.putString("ITEM_TYPE", itemType);
        // Null means no store is bound or the remote call failed; both count as not sent.
        Bundle response = send(request);
        if (response == null) {
            return false;
        }
        PurchaseInfo purchase = new PurchaseInfo(productId);
        int code = response.getInt("RESPONSE_CODE", BillingResponseCodes.ERROR);
        // A request the store refuses is reported at once with the store's code, and still returns
        // true because the store did answer.
        if (code != BillingResponseCodes.OK) {
            if (observer != null) {
                observer.onPurchaseInfo(purchase, code);
            }
            return true;
        }
        // Keyed by the store's request id so the later RESPONSE_CODE intent can find the product;
        // a response without an id is filed under Defaults.UNSET_ID.
        sentRequests.put(response.getLong("REQUEST_ID", Defaults.UNSET_ID), purchase);
        PendingIntent checkout = response.getParcelable("PURCHASE_INTENT");
        // The checkout PendingIntent goes to the observer together with a new empty Intent.
        if (checkout != null && observer != null) {
            observer.startPurchaseFlow(checkout, new Intent());
        }
        return true;
    }

    public boolean isFullVersion ()
    {
        PageRecord record = database.findRecord(key("JT_FullVersion"));
        // Owned once any purchase of JT_FullVersion is on record; a missing record or a count of 0
        // means not owned.
        return record != null && record.getCount() > 0;
    }

    /**
     * Buys more skill points.
     */
    public boolean launchPurchase ()
    {
        return requestPurchase("JT_BonusSkillPoints", "inapp");
    }

    /**
     * Buys more spell power dots.
     */
    public boolean checkState ()
    {
        // Same path as launchPurchase, with a different product id.
        return requestPurchase("JT_SpellPower", "inapp");
    }

    @Override
    public int onStartCommand (Intent intent, int flags, int startId)
    {
        // The system can restart the service with a null intent; that falls through every branch
        // and only stops.
        String action = intent == null ? null : intent.getAction();
        if ((MARKET + "RESPONSE_CODE").equals(action)) {
            // remove, so a second code for the same id is ignored; a code for an id this process
            // never sent finds nothing.
            PurchaseInfo purchase = sentRequests.remove(intent.getLongExtra("request_id", Defaults.UNSET_ID));
            if (purchase != null && observer != null) {
                observer.onPurchaseInfo(purchase, intent.getIntExtra("response_code", BillingResponseCodes.ERROR));
            }
        } else if ((MARKET + "PURCHASE_STATE_CHANGED").equals(action)) {
            purchaseStateChanged(intent.getStringExtra("inapp_signed_data"), intent.getStringExtra("inapp_signature"));
        } else if (getPurchaseInfoAction.equals(action)) {
            Bundle request = request("GET_PURCHASE_INFORMATION");
            // A fresh nonce that purchaseStateChanged will require when the signed answer comes
            // back.
            request.putLong("NONCE", newNonce());
            request.putStringArray("NOTIFY_IDS", new String[] {intent.getStringExtra("notification_id")});
            send(request);
        } else if (confirmAction.equals(action)) {
            Bundle request = request("CONFIRM_NOTIFICATIONS");
            // The ids gathered by purchaseStateChanged arrive as an array in the notification_id
            // extra.
            request.putStringArray("NOTIFY_IDS", intent.getStringArrayExtra("notification_id"));
            send(request);
        } else if (restoreAction.equals(action)) {
            Bundle request = request("RESTORE_TRANSACTIONS");
            // Restores also carry a nonce, so restored orders pass the same check in
            // purchaseStateChanged.
            request.putLong("NONCE", newNonce());
            send(request);
        }
        // Stopping by startId leaves the service running while a later start is still queued, and
        // START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind (Intent intent)
    {
        // Nothing binds to this service; it only takes started intents.
        return null;
    }

    /**
     * Records the orders of signed data whose signature verifies and whose nonce this client sent,
     * confirms their notifications and tells the observer.
     */
    private void purchaseStateChanged (String signedData, String signature)
    {
        // Unsigned or badly signed data is dropped before the JSON is read, so it uses up no
        // nonce.
        if (signedData == null || !verify(signedData, signature)) {
            return;
        }
        ArrayList<String> notifyIds = new ArrayList<String>();
        try {
            JSONObject data = new JSONObject(signedData);
            // Data whose nonce this process did not send, or already used, records nothing. A
            // missing nonce throws and also ends here.
            if (!nonces.remove(data.getLong("nonce"))) {
                return;
            }
            JSONArray orders = data.optJSONArray("orders");
            // A missing orders array still counts as a valid answer: the nonce is used up and the
            // observer is told.
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                if (order.has("notificationId")) {
                    notifyIds.add(order.getString("notificationId"));
                }
                // A JSONException on a later order leaves the earlier orders recorded but confirms
                // none of them and tells the observer nothing.
                database.recordPurchase(order.getString("orderId"), key(order.getString("productId")),
                        order.getInt("purchaseState"), order.getLong("purchaseTime"),
                        order.optString("developerPayload", null));
            }
        } catch (JSONException e) {
            return;
        }
        if (!notifyIds.isEmpty()) {
            Intent confirm = new Intent(confirmAction);
            // Sent to this same class through startService, so it comes back through
            // onStartCommand's confirmAction branch on the started instance.
            confirm.setClass(this, getClass());
            confirm.putExtra("notification_id", notifyIds.toArray(new String[notifyIds.size()]));
            startService(confirm);
        }
        if (observer != null) {
            // onStop is the observer's only signal that purchases were recorded.
            observer.onStop();
        }
    }

    /**
     * SHA1withRSA check against the public key in keyStore; a key or signature that cannot be read
     * does not verify.
     */
    private boolean verify (String signedData, String signature)
    {
        try {
            // The key is Base64 of an X.509 SubjectPublicKeyInfo. The data is hashed as the
            // platform-default bytes of the string.
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(keyStore.getKey(), Base64.DEFAULT))));
            check.update(signedData.getBytes());
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private static long newNonce ()
    {
        // Kept until it is used; a nonce whose data never arrives stays in the set for the life of
        // the process.
        long nonce = random.nextLong();
        nonces.add(nonce);
        return nonce;
    }

    private Bundle request (String method)
    {
        Bundle request = new Bundle();
        // Every request carries these three keys; callers add the keys specific to each method.
        request.putString("BILLING_REQUEST", method);
        request.putInt("API_VERSION", 2);
        request.putString("PACKAGE_NAME", getPackageName());
        return request;
    }

    private static Bundle send (Bundle request)
    {
        // Null for no binding, whether it was never made or was lost; callers treat it as not
        // sent.
        if (market == null) {
            return null;
        }
        try {
            return market.sendBillingRequest(request);
        } catch (RemoteException e) {
            // A remote failure looks the same to callers as having no store.
            return null;
        }
    }
}
