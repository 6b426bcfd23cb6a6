/*
 * Abstraction over an SQLite connection: transaction calls, compiled statements, Cursor queries
 * (one of them cancellable), raw SQL execution and state checks. Because it is Closeable, it works
 * with try-with-resources.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
   void beginTransaction();
   void endTransaction();
   void setTransactionSuccessful();
   boolean inTransaction();
   Cursor queryWithSignal(SupportSQLiteQuery sql, CancellationSignal cancellationSignal);
   SupportSQLiteStatement compileStatement(String sql);
   Cursor query(SupportSQLiteQuery sql);
   void execSQL(String sql);

   boolean isWriteAheadEnabled();

   boolean isOpen();

   void release();
}
