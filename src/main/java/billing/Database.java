/*
 * Stores purchase history in a database named Purchases.db. recordPurchase saves each purchase as
 * an item row, then recomputes a count for its description and stores it as a page row, deleting
 * that page when the count is zero. findRecord reads the page back. Both methods synchronize on
 * the instance.
 */
package billing;

import android.content.Context;

import app.base.TaggedObject;

import storage.BlobTable;
import storage.ItemRecord;
import storage.ItemTable;
import storage.PageRecord;
import storage.PageTable;

import database.DatabaseHolder;

public class Database extends DatabaseHolder
{
    private static final String TAG5 = TaggedObject.tagFor(Database.class);

    PageTable store = new PageTable(this);
    ItemTable index = new ItemTable(this);
    public  BlobTable  records = new BlobTable(this);

    Database (Context context)
    {
        super(context, "Purchases.db");
    }

    public synchronized int recordPurchase (String itemId, String description, int response, long purchaseTime, String token)
    {
        // Record or update the name of the purchase item to the count.
        int count = 0;
        ItemRecord item = new ItemRecord(itemId, description, response, purchaseTime, token);
        item.save();
        int[] itemIds = index.findByDescription(description);
        // If findByDescription returns null, no count is computed and 0 is returned.
        if (itemIds != null) {
            int itemCount = itemIds.length;
            item = new ItemRecord();
            for (int i=0; i < itemCount; i++) {
                if (index.load(itemIds[i], item)) {
                    switch (response) {
                    case 0:
                        count++;
                        break;
                    case 2:
                        count--;
                        break;
                    }
                }
            }
            if (count == 0) {
                store.deleteByName(description);
            } else {
                // When a page with this name exists, the first match is loaded before its name and
                // count are set and saved; otherwise a fresh page is used.
                int[] recordIds = store.findByName(description);
                PageRecord page = new PageRecord();
                if (recordIds != null) {
                    store.load(recordIds[0], page);
                }
                page.setName(description);
                page.setCount(count);
                page.save();
            }
        }
        return count;
    }

    public synchronized PageRecord findRecord (String description)
    {
        PageRecord record = null;
        int[] ids = store.findByName(description);
        // Only the first matching id is read; null is returned when nothing matches or the load
        // fails.
        if (ids != null) {
            PageRecord rec = new PageRecord();
            if (store.load(ids[0], rec)) {
                record = rec;
            }
        }
        return record;
    }
}
