/*
 * Reads and writes rows of the dependency table, where each row links a work spec id to a
 * prerequisite id, through the given RoomDatabase. Each query method runs the same steps: acquire
 * a one-argument SqlQuery, bind the id or SQL NULL, call b(), open a cursor with
 * EmptySerializers.queryCursor, read it, then close the cursor and release the query in a finally
 * block. Inserts go through one DependencyInsertionAdapter built on the same database.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

public final class DependencyDao implements DependencyStore {
    public final DependencyInsertionAdapter insertionAdapter;
    public final RoomDatabase database;

    public DependencyDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new DependencyInsertionAdapter(database);
    }

    @Override
    public final ArrayList getWorkSpecIds(String id) {
        // Lists the work specs that name id as their prerequisite. A null id binds SQL NULL, and
        // "= NULL" matches no row, so the list comes back empty.
        SqlQuery query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        RoomDatabase roomDatabase = database;
        roomDatabase.b();
        Cursor cursor = EmptySerializers.queryCursor(roomDatabase, query);
        try {
            // The cursor count presizes the list, and a NULL column becomes a null entry rather
            // than being skipped.
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final boolean hasUnfinishedPrerequisites(String id) {
        boolean result = true;
        // The SQL yields 1 when no prerequisite of id has a workspec row with state other than 2,
        // and 0 otherwise, so this returns true only in the first case. Example: prerequisites in
        // states 2 and 1 give COUNT 1, value 0, result false. An empty cursor also gives false.
        SqlQuery query = SqlQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        RoomDatabase roomDatabase = database;
        roomDatabase.b();
        Cursor cursor = EmptySerializers.queryCursor(roomDatabase, query);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    result = false;
                }
                return result;
            }
            return false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final boolean hasDependents(String id) {
        boolean result = true;
        // Returns true when at least one row lists id as a prerequisite, because COUNT(*)>0 puts 1
        // or 0 in the only column.
        SqlQuery query = SqlQuery.acquire(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        RoomDatabase roomDatabase = database;
        roomDatabase.b();
        Cursor cursor = EmptySerializers.queryCursor(roomDatabase, query);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    result = false;
                }
                return result;
            }
            return false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insert(PrerequisiteLink dependency) {
        RoomDatabase roomDatabase = database;
        roomDatabase.b();
        // o() is reached only when the adapter's insert returns normally, while k() runs in the
        // finally block on every path.
        roomDatabase.c();
        try {
            insertionAdapter.insert(dependency);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }
}
