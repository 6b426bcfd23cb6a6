/*
 * Schema migration that adds a nullable TEXT column, payload_encoding, to events. Existing rows
 * get NULL, and running it again fails because the column already exists.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventStoreSchema.Migration {

    @Override
    public final void addPayloadEncodingColumn(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
