/*
 * Room data access for work names. insert writes one name row through the insertion adapter inside
 * a transaction, and getNames returns every name stored for a work spec id.
 */
package app.core;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

public final class WorkNameDao implements WorkNameDaoContract {
    public final RoomDatabase database;
    public final WorkNameInsertionAdapter insertAdapter;

    public WorkNameDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WorkNameInsertionAdapter(roomDatabase);
    }

    @Override
    public final void insert(NamedValue workName) {
        // Blocking access is refused while a suspending transaction is open. The transaction
        // commits only if setTransactionSuccessful is reached, which means the insert returned
        // normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(workName);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getNames(String str) {
        String str2;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        // A null id is bound as SQL NULL, which the = comparison never matches, so the result is
        // empty.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor queryCursor = DBUtil.query(this.database, query, false, null);
        try {
            // The list is sized to the row count, and a null name column is kept as a null entry.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                if (queryCursor.isNull(0)) {
                    str2 = null;
                } else {
                    str2 = queryCursor.getString(0);
                }
                arrayList.add(str2);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }
}
