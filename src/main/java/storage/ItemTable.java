/*
 * Defines the item table "oh" with three text and two integer columns, and returns the ids of rows
 * that match a description. defineColumns hands this table to ItemRecord through a static field.
 */
package storage;

import database.DatabaseHolder;
import java.util.Hashtable;
import database.Table;

final public class ItemTable extends Table {

    public final static Hashtable<String, String> columns = new Hashtable<String, String>();

    static
    {
        columns.put ("c1", "TEXT");
        columns.put ("c2", "INTEGER");
        columns.put ("c3", "TEXT");
        columns.put ("c4", "INTEGER");
        columns.put ("c5", "TEXT");
    }

    public ItemTable (DatabaseHolder db)
    {
        super ("oh", db.getDatabase());
    }

    @Override
    public Hashtable<String, String> getColumns ()
    {
        return columns;
    }

    public int[] findByDescription (String description)
    {
        // The description is bound as a query argument rather than joined into the clause text.
        String where = "c3 = ? ";
        String[] args = {description};
        return queryIds (where, args);
    }

    /**
     * Register the static table object for access to correct table
     */
    @Override
    public void defineColumns ()
    {
        ItemRecord.table = this;
    }
}
