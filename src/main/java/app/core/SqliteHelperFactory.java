/*
 * Creates framework-backed SQLite open helpers from a configuration, using its database name and
 * callback plus two fixed true options.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class SqliteHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public SqliteHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.context;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // A null or empty name is rejected before any helper is built. The error text ties this to
        // the no-backup directory, which needs a named database file.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }
}
