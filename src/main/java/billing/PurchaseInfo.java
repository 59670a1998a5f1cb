package billing;

/**
 * The purchase request that a response code belongs to.
 */
public final class PurchaseInfo
{
    /**
     * Only the product id is kept; the request id is the key in sentRequests.
     */
    public final String productId;

    public PurchaseInfo (String productId)
    {
        this.productId = productId;
    }
}
