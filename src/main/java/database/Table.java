/*
 * Builds a table from a subclass's column map, creating the physical table when it is missing,
 * then loads, saves, queries and deletes Records by integer id. Each record's rowId ties it to its
 * row: load sets it, save assigns or reuses it, and delete clears it. Callers see failures as
 * false or null results.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.TaggedObject;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class Table extends DbTable {
    private static final String TAG = TaggedObject.tagFor(Table.class);

    public Table(String forTableName, SQLiteDatabase database) {
        super(forTableName, database);
        // Runs before the table lookup so that getColumns has its entries when buildCreateSql
        // reads them.
        defineColumns();
        // sqlite_master lists the schema; a row of type 'table' with this name means the table
        // already exists.
        Cursor cursor = this.database.query("sqlite_master", new String[]{"name"}, "(type='table') AND (name=?)", new String[]{mainTable}, null, null, null);
        boolean tableExists = cursor.getCount() > 0;
        cursor.close();
        if (!tableExists) {
            this.database.execSQL(buildCreateSql(mainTable));
        }
    }

    private String buildCreateSql(String name) {
        // For the table "notes" with columns {title=TEXT}, this yields CREATE TABLE IF NOT EXISTS
        // notes_0  (notes_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT). Column order follows
        // the Hashtable's enumeration, not the order the columns were added.
        String sql = "CREATE TABLE IF NOT EXISTS " + name + "  (" + this.idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT";
        Hashtable columns = getColumns();
        Enumeration keys = columns.keys();
        while (keys.hasMoreElements()) {
            String columnName = (String) keys.nextElement();
            String type = (String) columns.get(columnName);
            sql = sql + ", " + columnName + " " + type;
        }
        return sql + ")";
    }

    private boolean loadRow(String table, int id, Record record) {
        Cursor allRows = this.database.query(table, null, this.idColumn + "=?", new String[]{"" + id}, null, null, null);
        if (allRows == null || allRows.getCount() == 0 || !allRows.moveToFirst()) {
            if (allRows != null) {
                allRows.close();
            }
            // A missing row resets rowId to -1 so the record counts as unsaved.
            record.rowId = -1;
            return false;
        }
        record.rowId = id;
        try {
            record.readRow(allRows);
            return true;
        } catch (Exception e) {
            // When readRow throws, the row is printed and false is returned, but rowId keeps the
            // requested id.
            dumpCursor(allRows, false, false);
            return false;
        } finally {
            allRows.close();
        }
    }

    public final boolean load(int id, Record record) {
        return loadRow(this.mainTable, id, record);
    }

    public final boolean save(Record record) {
        ContentValues values = record.toContentValues();
        if (values == null) {
            return false;
        }
        // An update that matches no row falls back to an insert with the same explicit id, so the
        // record is stored again under its old id.
        if (record.rowId != -1) {
            if (this.database.update(this.mainTable, values, this.idColumn + "=?", new String[]{"" + record.rowId}) != 0) {
                return true;
            }
            values.put(this.idColumn, Integer.valueOf(record.rowId));
            if (this.database.insert(this.mainTable, null, values) != -1) {
                return true;
            }
        } else {
            // insert returns the new row id, or -1 on failure, which also leaves the record marked
            // as unsaved.
            record.rowId = (int) this.database.insert(this.mainTable, null, values);
            if (record.rowId != -1) {
                return true;
            }
        }
        return false;
    }

    public final int[] queryIds(String selection, String[] selectionArgs) {
        try {
            Cursor allRows = this.database.query(this.mainTable, new String[]{this.idColumn}, selection, selectionArgs, null, null, null);
            if (allRows == null || allRows.getCount() == 0 || !allRows.moveToFirst()) {
                if (allRows != null) {
                    allRows.close();
                }
            } else {
                // One slot per matched row, filled in cursor order with moveToNext after each
                // value.
                int[] ids = new int[allRows.getCount()];
                int columnIndex = allRows.getColumnIndex(this.idColumn);
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = allRows.getInt(columnIndex);
                    allRows.moveToNext();
                }
                allRows.close();
                return ids;
            }
            // Null, not an empty array, stands for no match or a failed query.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean delete(Record record) {
        // A record with no row counts as already deleted; tableName plus "_id" is the same name as
        // idColumn, and rowId is cleared only when a row was actually removed.
        if (record.rowId != -1) {
            if (this.database.delete(this.mainTable, this.tableName + "_id=" + record.rowId, null) <= 0) {
                return false;
            }
            record.rowId = -1;
        }
        return true;
    }
}
