// STAND-IN for the Android Market app's billing service (in-app billing API version 2). The app
// binds no store of its own; a test hands this one to the bind. It answers every purchase request
// unpaid: it takes the request, then broadcasts response code ITEM_UNAVAILABLE for it. It delivers a
// purchase only when a test calls deliverPurchase, with the signature the test gives.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class MarketBillingService extends IMarketBillingService.Stub
{
    private final Context context;
    private long lastRequestId = 0;
    private int lastNotifyId = 0;

    /**
     * Delivered purchases not yet confirmed: notification id to {product id, signature}.
     */
    private final HashMap<String, String[]> delivered = new HashMap<String, String[]>();

    public MarketBillingService (Context context)
    {
        this.context = context;
    }

    @Override
    public Bundle sendBillingRequest (Bundle request)
    {
        String method = request.getString("BILLING_REQUEST");
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        // The Market's answer also carries a PURCHASE_INTENT for its checkout; this stub gives
        // none, so no purchase screen opens.
        if ("REQUEST_PURCHASE".equals(method)) {
            long requestId = ++lastRequestId;
            response.putLong("REQUEST_ID", requestId);
            Intent answer = new Intent("com.android.vending.billing.RESPONSE_CODE");
            answer.putExtra("request_id", requestId);
            answer.putExtra("response_code", 4);
            broadcast(answer);
        } else if ("GET_PURCHASE_INFORMATION".equals(method)) {
            sendPurchases(request.getLong("NONCE"), request.getStringArray("NOTIFY_IDS"));
        } else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
            for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
                delivered.remove(notifyId);
            }
        }
        return response;
    }

    /**
     * Tells the app that a purchase of the product was made; its signed data carries the signature.
     */
    public void deliverPurchase (String productId, String signature)
    {
        String notifyId = "" + ++lastNotifyId;
        delivered.put(notifyId, new String[] {productId, signature});
        Intent notify = new Intent("com.android.vending.billing.IN_APP_NOTIFY");
        notify.putExtra("notification_id", notifyId);
        broadcast(notify);
    }

    private void sendPurchases (long nonce, String[] notifyIds)
    {
        try {
            JSONArray orders = new JSONArray();
            String signature = null;
            for (String notifyId : notifyIds) {
                String[] purchase = delivered.get(notifyId);
                if (purchase != null) {
                    JSONObject order = new JSONObject();
                    order.put("notificationId", notifyId);
                    order.put("orderId", "order." + notifyId);
                    order.put("packageName", context.getPackageName());
                    order.put("productId", purchase[0]);
                    order.put("purchaseTime", System.currentTimeMillis());
                    order.put("purchaseState", 0);
                    orders.put(order);
                    signature = purchase[1];
                }
            }
            if (orders.length() == 0) {
                return;
            }
            JSONObject data = new JSONObject();
            data.put("nonce", nonce);
            data.put("orders", orders);
            Intent changed = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
            changed.putExtra("inapp_signed_data", data.toString());
            changed.putExtra("inapp_signature", signature);
            broadcast(changed);
        } catch (JSONException e) {
            // nothing is sent
        }
    }

    private void broadcast (Intent intent)
    {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
