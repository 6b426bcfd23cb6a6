/*
 * Maps a query cursor to a LongPair made of the first row's column 0 and the stored sourceId.
 */
package app.core;

import android.database.Cursor;

public final class RowIdMapper implements EventStore.Query {
    public final long sourceId;

    public RowIdMapper(long sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        long id = this.sourceId;
        // The result of the move is not checked, so the cursor must hold at least one row before
        // getLong(0) runs.
        cursor.moveToNext();
        return new LongPair(cursor.getLong(0), id);
    }
}
