/*
 * Contract for a closeable SQLDelight driver that exposes its schema and Android callback, runs
 * queries that return a Cursor2, and executes statements, each with an optional Integer
 * identifier, SQL text and a binder that fills the prepared statement.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.squareup.sqldelight.db.SqlPreparedStatement;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.android.AndroidSqliteDriver;

import java.io.Closeable;

public interface DatabaseDriver extends Closeable {
   SqlDriver.Schema getSchema();

   AndroidSqliteDriver.Callback getCallback();

   Cursor2 newQuery(Integer identifier, String sql, int parameterCount, Function1<? super SqlPreparedStatement, Unit> binder);

   void execute(Integer identifier, String sql, Function1 binder);

   /**
    * Hooks that receive the Android driver when the schema is first created and when it moves from
    * oldVersion to newVersion.
    */
   interface SchemaCallback {
      void onCreate(AndroidSqliteDriver driver);

      void onUpgrade(AndroidSqliteDriver driver, int oldVersion, int newVersion);
   }
}
