package app.core;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

import java.io.Closeable;

/**
 * Extends Closeable, so a caller releases the driver with close or try-with-resources.
 */
public interface DatabaseDriver extends Closeable {
   SqlSchema.Definition getSchema();

   AndroidSqliteDriver.b getCallback();

   Cursor2 newQuery(Integer identifier, String sql, int parameterCount, Function1<? super SqlPreparedStatement, Unit> binder);

   void execute(Integer identifier, String sql, Function1 binder);

   interface SchemaCallback {
      void onCreate(AndroidSqliteDriver driver);

      void onUpgrade(AndroidSqliteDriver driver, int oldVersion, int newVersion);
   }
}
