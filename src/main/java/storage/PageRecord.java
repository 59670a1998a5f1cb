/*
 * Holds one row of the page table, a name and a count, read from a cursor by readRow and written
 * back as columns c1 and c2 by toContentValues.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import database.Record;
import database.Table;

final public class PageRecord extends Record
{
	static PageTable table = null;
	
	String name;
	int count;
	
	/**
	 * The name stays null and the count zero until readRow or the setters fill them.
	 */
	public PageRecord ()
	{
		
	}
	
	public int getCount ()
	{
		return count;
	}
	
	public void setCount (int countP)
	{
		count = countP;
	}
	
	@Override
	protected void readRow (Cursor cursor)
	{
        name = cursor.getString (cursor.getColumnIndex ("c1"));
        count = cursor.getInt (cursor.getColumnIndex ("c2"));
	}
	
	public void setName (String nameP)
	{
		name = nameP;
	}
	
	@Override
	protected ContentValues toContentValues ()
	{
		// encapsulate our fields in a ContentValues object
		ContentValues values = new ContentValues();
		values.put ("c1", name);
		values.put ("c2", count);
		return values;
	}
	
	@Override
	public Table getTable ()
	{
		// This stays null until PageTable.defineColumns has run.
		return table;
	}
}
