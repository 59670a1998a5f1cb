/*
 * Base for records that know their own Table and save or delete themselves through it.
 */
package database;

import app.base.TaggedObject;

public abstract class Record extends DbRecord {
    private static final String TAG = TaggedObject.tagFor(Record.class);

    public Record() {
        if (getTable() == null) {
        }
    }

    public abstract Table getTable();

    public final boolean save() {
        return getTable().save(this);
    }

    public final boolean delete() {
        boolean result = getTable().delete(this);
        // Cleared even when the delete fails, so the record always counts as unsaved afterwards.
        this.rowId = -1;
        return result;
    }
}
