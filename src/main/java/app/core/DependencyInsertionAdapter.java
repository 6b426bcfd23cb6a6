/*
 * Writes one PrerequisiteLink as a dependency row through Room's insertion adapter. It binds the
 * link's id to work_spec_id and prerequisiteId to prerequisite_id, and a null in either becomes
 * SQL NULL.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class DependencyInsertionAdapter extends EntityInsertionAdapter {
    public DependencyInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint, so inserting a duplicate
        // link does not throw.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        PrerequisiteLink dependency = (PrerequisiteLink) item;
        String workSpecId = dependency.id;
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        String prerequisiteId = dependency.prerequisiteId;
        if (prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, prerequisiteId);
        }
    }
}
