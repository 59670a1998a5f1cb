package storage;

import database.DatabaseHolder;
import java.util.Hashtable;
import database.Table;

final public class BlobTable extends Table
{
	/**
	 * Storage for the table's field info
	 */
	public final static Hashtable<String, String> columns = new Hashtable<String, String>();

	/**
	 * Static code to populate the column catalog
	 */
	static
	{
		columns.put ("c1", "TEXT");
		columns.put ("c2", "BLOB");
	}
	
	public BlobTable (DatabaseHolder db)
	{
        // Rows live in the table named "data", with column c1 as the key and c2 as the blob.
        super ("data", db.getDatabase());
	}
	
	@Override
	public Hashtable<String, String> getColumns ()
	{
		return columns;
	}
	
	/**
	 * Queries for a record by key
	 * 
	 * @param key the key value to search for
	 * @return the first record found or null if none found
	 */
	public BlobRecord findByKey (String key)
	{
		BlobRecord record = null;
		String clause = "c1 = ?";

        // run query
        int[] keys = queryIds (clause, new String[] {key});
        // Only the first matching key is loaded; any more rows with the same key are ignored.
        if (keys != null)
        {
            // load the first result
            BlobRecord rec = new BlobRecord();
            // A null return means either no row matched or the first row failed to load.
            if (load (keys[0], rec))
                record = rec;
        }
		
		return record;
	}

	@Override
	public void defineColumns ()
	{
		// Records reach their table through this static field, so defineColumns must run before any
		// BlobRecord is saved or loaded.
		BlobRecord.table = this;
	}
}
