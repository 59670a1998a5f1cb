package storage;

import android.content.ContentValues;
import android.database.Cursor;
import app.settings.DataStream;
import database.Record;
import database.Table;

final public class BlobRecord extends Record
{
	static BlobTable table = null;
	
	String key;
	DataStream data = new DataStream(32);

	public BlobRecord ()
	{
		// Fills the 32-byte buffer with random bytes and then zeroes it, so a new record starts
		// with an all-zero buffer.
		data.fillRandom();
		data.zeroFill();
	}
	
	public void reset ()
	{
		// Reset repeats the constructor's steps, so a reused record matches a new one.
		data.reset();
		data.fillRandom();
		data.zeroFill();
	}
	
	@Override
	protected void readRow (Cursor cursor)
	{
        key = cursor.getString (cursor.getColumnIndex ("c1"));

        // the blob is read as a byte array
        byte[] bytes = cursor.getBlob (cursor.getColumnIndex ("c2"));
        // The blob is written after what the buffer already holds, so load this into a new or
        // reset record.
        data.writeBytes (bytes);
	}
	
	public void setKey (String keyP)
	{
		key = keyP;
	}
	
	public DataStream getData ()
	{
		return data;
	}

	@Override
	protected ContentValues toContentValues ()
	{
		// encapsulate our fields in a ContentValues object
		ContentValues values = new ContentValues();
		values.put ("c1", key);

		// the blob is saved as a byte array
		byte[] bytes = data.getBytes();
		values.put ("c2", bytes);
		return values;
	}
	
	@Override
	public Table getTable ()
	{
		return table;
	}
}
