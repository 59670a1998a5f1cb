/*
 * Lazily opens a named SQLite database through the Context and caches the handle, so each
 * getDatabase call after the first returns the same SQLiteDatabase. Before opening, it checks
 * whether the database file exists yet.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.base.TaggedObject;

import java.io.File;

public class DatabaseHolder {
    private static final String TAG = TaggedObject.tagFor(DatabaseHolder.class);
    Context context;
    CreationListener creationListener = null;
    private String databaseName;
    private SQLiteDatabase database = null;

    public DatabaseHolder(Context context, String databaseName) {
        this.databaseName = databaseName;
        this.context = context;
        this.database = null;
        this.creationListener = null;
    }

    public final SQLiteDatabase getDatabase() {
        if (this.database == null) {
            // The check must come before the open, because openOrCreateDatabase creates the file,
            // after which it would always exist.
            boolean needCreate = !new File("/data/data/" + this.context.getPackageName() + "/databases/" + this.databaseName).exists();
            this.database = this.context.openOrCreateDatabase(this.databaseName, 0, null);
            if (needCreate && this.creationListener != null) {
            }
        }
        return this.database;
    }
}
