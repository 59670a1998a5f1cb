/*
 * Base for row objects read from a Cursor and written as ContentValues; rowId -1 means no stored
 * row.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class DbRecord {
    protected int rowId = -1;

    protected abstract void readRow(Cursor cursor);

    protected abstract ContentValues toContentValues();
}
