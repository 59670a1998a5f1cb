/*
 * Gives each table its naming scheme and database handle, and prints table or cursor contents as
 * padded text. dumpTable reads every row of the table and hands the cursor to dumpCursor, which
 * sizes columns in one pass and formats them in a second. Subclasses supply the column definitions
 * through defineColumns and getColumns.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.TaggedObject;

import app.text.StringUtils;

import java.util.Hashtable;

public abstract class DbTable {
    private static final String TAG = TaggedObject.tagFor(DbTable.class);
    String tableName;
    String mainTable;
    SQLiteDatabase database;
    protected String idColumn;

    public DbTable(String forTableName, SQLiteDatabase database) {
        tableName = forTableName;
        // For the name "notes", rows live in "notes_0" and are keyed by the column "notes_id".
        mainTable = tableName + "_0";
        this.database = database;
        idColumn = tableName + "_id";
    }

    /**
     * The first pass sets each column's width to the longest of its name and its values, and the
     * second pads every value to that width. With bStringBlobs, a column that getString rejects is
     * shown as its blob bytes turned into a String; without it, as BLOB(n), where n is the byte
     * count.
     */
    public static void dumpCursor(Cursor data,
            boolean bFilterOutput,
            boolean bStringBlobs) {
        int i;
        int row;

        int[] colLens = new int[data.getColumnCount()];
        for (i = 0; i < colLens.length; i++) {
            colLens[i] = 0;
        }
        for (i = 0; i < data.getColumnCount(); i++) {
            String colName = data.getColumnName(i);
            int length = colName != null ? colName.length() : 0;
            if (colLens[i] < length) {
                colLens[i] = length;
            }
        }
        if (data.getCount() > 0) {
            if (data.moveToFirst()) {
                for (row = 0; row < data.getCount(); row++) {
                    for (i = 0; i < data.getColumnCount(); i++) {
                        int length;
                        String value;
                        try {
                            value = data.getString(i);
                        } catch (Exception e) {
                            if (bStringBlobs) {
                                value = new String(data.getBlob(i));
                            } else {
                                value = "BLOB(" + data.getBlob(i).length + ")";
                            }
                        }
                        length = value != null ? value.length() : 0;
                        if (colLens[i] < length) {
                            colLens[i] = length;
                        }
                    }
                    data.moveToNext();
                    // This check comes after moveToNext, so the row just measured still counts:
                    // with filtering, rows 0 through 21 are read, 22 in all.
                    if (bFilterOutput && row > 20) {
                        break;
                    }
                }
            }
        }
        // Rewinds so that the formatting pass starts again from the first row.
        data.moveToFirst();
        StringBuffer sb = new StringBuffer();
        sb.append("Kolumny: ");

        for (i = 0; i < data.getColumnCount(); i++) {
            sb.append(StringUtils.padRight(data.getColumnName(i), colLens[i]));
            sb.append(", ");
        }
        if (data.getCount() != 0 && data.moveToFirst()) {
            for (row = 0; row < data.getCount(); row++) {
                // The buffer is emptied at the start of each row, so it holds one row at a time.
                sb.setLength(0);
                for (i = 0; i < data.getColumnCount(); i++) {
                    String value;
                    try {
                        value = data.getString(i);
                    } catch (Exception e) {
                        if (bStringBlobs) {
                            value = new String(data.getBlob(i));
                        } else {
                            value = "BLOB(" + data.getBlob(i).length + ")";
                        }
                    }
                    sb.append(StringUtils.padRight(value, colLens[i]));
                    sb.append(", ");
                }
                data.moveToNext();
                if (bFilterOutput && row > 20) {
                    break;
                }
            }
        } else {
            // The cursor is closed here only when it has no rows or cannot reach the first one.
            data.close();
        }
    }

    public abstract void defineColumns();

    public abstract Hashtable getColumns();

    public final void dumpTable(boolean bFilterOutput) {
        // Null columns and selection read every column of every row; the cursor is closed once
        // dumpCursor returns.
        Cursor allRows = database.query(mainTable, null, null, null, null, null, null);
        if (allRows != null) {
            dumpCursor(allRows, bFilterOutput, true);
            allRows.close();
        }
    }
}
