package app.core;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * Database handle that is Closeable, so it can be used in try-with-resources.
 */
public interface SqliteDatabase extends Closeable {
   void beginTransaction();
   void endTransaction();
   void setTransactionSuccessful();
   boolean inTransaction();
   Cursor queryWithSignal(SqlQuery sql, CancellationSignal cancellationSignal);
   SqlStatement compileStatement(String sql);
   Cursor query(SqlQuery sql);
   void execSQL(String sql);

   boolean isWriteAheadEnabled();

   boolean isOpen();

   void release();
}
