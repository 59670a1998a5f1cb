package storage;

import database.DatabaseHolder;
import java.util.Hashtable;
import database.Table;

final public class PageTable extends Table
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
		columns.put ("c2", "INTEGER");
	}
	
	public PageTable (DatabaseHolder db)
	{
        // Pages are stored in the table named "p".
        super ("p", db.getDatabase());
	}
	
	@Override
	public Hashtable<String, String> getColumns ()
	{
		return columns;
	}

	/**
	 * Query to retrieve database pages by name
	 *
	 * @param name search string
	 * @return int array of record keys found
	 */
	public int[] findByName(String name)
	{
        // build the clause and args array
        String where = "c1 = ?";
        // The match is exact, so every page sharing this name is found.
        String[] args = {name};

        // run query
        return queryIds (where, args);
	}

    /**
     * Register the static table object for access to correct table
     */
	@Override
	public void defineColumns ()
	{
		// PageRecord.getTable returns null until this has run.
		PageRecord.table = this;
	}
	
	/**
	 * Delete all pages with the specified name
	 * 
	 * @param name the page name to delete
	 * @return true if any pages deleted
	 */
	public boolean deleteByName (String name)
	{
		boolean result = false;
		int[] keys = findByName(name);
		if (keys != null)
		{
			// One record object is reused for each row; load overwrites its fields before
			// each delete.
			PageRecord rec = new PageRecord();
			for (int key : keys)
			{
				// Rows that fail to load are skipped and do not count toward the result.
				if (load (key, rec))
				{
					rec.delete();
					result = true;
				}
			}
		}
		
		return result;
	}
}
