/*
 * Holder for one purchase: its state, order id, signed data with signature, purchase time and
 * payload, all set in the constructor and kept in public mutable fields.
 */
package billing;

public final class PurchaseRecord
{
    public int     state;
    public String  orderId;
    public String  signature;
    public String  signedData;
    public long    purchaseTime;
    public String  payload;

    public PurchaseRecord (int state, String orderId, String signature, String signedData, long purchaseTime, String payload)
    {
        this.signedData = signedData;
        this.signature = signature;
        this.state = state;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.payload = payload;
    }
}
