/*
 * Drives BillingService against a MarketBillingService store registered with Robolectric's shadow
 * application. setUp makes two instances, one created with new and given init, the other started
 * by Robolectric, and registers an observer that writes each callback into heard. pump runs the
 * main looper and passes each started service intent to the started instance, logging its action
 * in handled. The tests cover a refused purchase, no store, a signature that fails to verify, and
 * the database's purchase and counter records.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.RenvoBex.Cooksters.BillingService;
import com.android.vending.billing.MarketBillingService;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import storage.BlobRecord;

// The game's Application class is not compiled yet, so the plain one stands in for it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingServiceTest
{
    private Application app;
    /** The instance the application creates, and the one the system starts for the receiver. */
    private BillingService billing, started;
    /**
     * Observer callbacks in arrival order: connected, disconnected, changed, or a product id
     * followed by its code.
     */
    private final ArrayList<String> heard = new ArrayList<String>();
    /**
     * Actions of the service intents that pump delivered.
     */
    private final ArrayList<String> handled = new ArrayList<String>();

    @Before
    public void setUp ()
    {
        app = RuntimeEnvironment.getApplication();
        billing = new BillingService();
        billing.init(app);
        // Intents that the receiver starts reach a system-started service, not the instance
        // created with new, so the test needs both.
        started = Robolectric.setupService(BillingService.class);
        // Each callback appends one entry to heard, so tests can assert what was heard and in what
        // order.
        BillingService.register(new BillingObserver(Robolectric.buildActivity(Activity.class).get()) {
            public void onConnected () { heard.add("connected"); }
            public void onDisconnected () { heard.add("disconnected"); }
            public void onPurchaseInfo (PurchaseInfo purchase, int code) { heard.add(purchase.productId + " " + code); }
            public void onStop () { heard.add("changed"); }
        });
    }

    private MarketBillingService bindStore ()
    {
        MarketBillingService store = new MarketBillingService(app);
        Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
        // Makes the exact bind intent that connect builds resolve to this store.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "MarketBillingService"), store);
        billing.connect();
        // Runs the main looper so onServiceConnected is delivered before the test sends anything.
        pump();
        return store;
    }

    /** Delivers the broadcasts to the manifest's receiver, and the intents it starts to the started service. */
    private void pump ()
    {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            handled.add(intent.getAction());
            started.onStartCommand(intent, 0, 1);
            // Idles again after each start, because handling one intent can send broadcasts that
            // start further services.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void purchaseRequestEndsUnpaidAndItsCodeReachesTheObserverWithItsPurchase ()
    {
        bindStore();
        assertTrue(billing.requestPurchase("JT_FullVersion", "inapp"));
        pump();
        // The observer hears only the product id with ITEM_UNAVALAIBLE.
        assertEquals(Arrays.asList("JT_FullVersion " + BillingResponseCodes.ITEM_UNAVALAIBLE), heard);
        // The refused purchase leaves the full version unowned.
        assertFalse(billing.isFullVersion());
    }

    @Test
    public void withoutStoreRequestPurchaseSaysSo ()
    {
        billing.connect();
        pump();
        // No store is registered for the bind intent, so requestPurchase is expected to report
        // false.
        assertFalse(billing.requestPurchase("JT_Resurection", "inapp"));
    }

    @Test
    public void deliveredPurchaseWhoseSignatureDoesNotVerifyIsNotRecorded ()
    {
        // The store delivers a purchase with a signature that cannot match its data.
        bindStore().deliverPurchase("JT_FullVersion", Base64.encodeToString(new byte[128], Base64.NO_WRAP));
        pump();
        assertTrue(handled.contains("com.android.vending.billing.PURCHASE_STATE_CHANGED"));
        // The intent was handled, yet nothing reached the database or the observer.
        assertNull(BillingService.getDatabase().findRecord(BillingService.key("JT_FullVersion")));
        assertFalse(heard.contains("changed"));
    }

    @Test
    public void databaseStoresAndFindsPurchasesAndCounters ()
    {
        Database db = BillingService.getDatabase();
        // recordPurchase returns the product's count, which rises by one with each order.
        assertEquals(1, db.recordPurchase("order.1", "JT_SpellPower", 0, 1L, null));
        assertEquals(2, db.recordPurchase("order.2", "JT_SpellPower", 0, 2L, null));
        assertEquals(2, db.findRecord("JT_SpellPower").getCount());
        // A product with no orders has no record.
        assertNull(db.findRecord("JT_Resurection"));

        // Counters are blob records saved under a key; the stored long is read back through the
        // database's record table.
        BlobRecord used = new BlobRecord();
        used.setKey("UsedSpellDots");
        used.reset();
        used.getData().writeLong(7);
        used.save();
        assertEquals(7, db.records.findByKey("UsedSpellDots").getData().readLong());
        assertNull(db.records.findByKey("UsedExp"));
    }
}
