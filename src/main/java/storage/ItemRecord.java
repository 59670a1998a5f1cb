/*
 * Holds one row of the item table as five fields, filled from a cursor in readRow and turned back
 * into column values by toContentValues so the base Record can store it. Its table reference is a
 * static field set by ItemTable.defineColumns, so getTable returns null until that has run.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import database.Record;
import database.Table;

final public class ItemRecord extends Record {

    static ItemTable table = null;

    /**
     * Mapping to 'oh' database table
     */
    String name = null;
    /**
     * A record made with the empty constructor keeps amount 1 and priority 0 until readRow or the
     * full constructor overwrites them.
     */
    int amount = 1;
    String description = null;
    int priority = 0;
    String category = null;

    public ItemRecord() {}

    public ItemRecord (String theName, String theDescription, int theAmount, long thePriority, String theCategory) {
        this.name = theName;
        this.description = theDescription;
        this.amount = theAmount;
        // The long priority is cut to an int, so out-of-range values wrap; for example 4294967297
        // becomes 1.
        this.priority = (int) thePriority;
        this.category = theCategory;
    }

    @Override
    protected void readRow(Cursor cursor)
    {
        // Column names c1 to c5 must stay in step with ItemTable.columns and with toContentValues.
        name = cursor.getString (cursor.getColumnIndex ("c1"));
        amount = cursor.getInt (cursor.getColumnIndex ("c2"));
        description = cursor.getString (cursor.getColumnIndex ("c3"));
        priority = cursor.getInt (cursor.getColumnIndex ("c4"));
        category = cursor.getString (cursor.getColumnIndex ("c5"));
    }

    @Override
    protected ContentValues toContentValues ()
    {
        // encapsulate our fields in a ContentValues object
        ContentValues values = new ContentValues();
        values.put ("c1", name);
        values.put ("c2", amount);
        values.put ("c3", description);
        values.put ("c4", priority);
        values.put ("c5", category);

        return values;
    }

    @Override
    public Table getTable ()
    {
        return table;
    }
}
