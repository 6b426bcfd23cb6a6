/*
 * Room insertion adapter for WorkName rows. It binds a NamedValue's name and label to the name and
 * work_spec_id columns, and INSERT OR IGNORE skips any row that conflicts.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class WorkNameInsertionAdapter extends EntityInsertionAdapter {
    public WorkNameInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        NamedValue value = (NamedValue) obj;
        // Parameters are 1-based, and a null field is bound as SQL NULL rather than as a string.
        if (value.name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.name);
        }
        if (value.label == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.label);
        }
    }
}
