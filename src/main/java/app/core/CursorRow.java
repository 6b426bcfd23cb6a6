/*
 * Adapts an Android Cursor to Cursor2, returning boxed values so that SQL NULL columns come back
 * as Java null rather than as defaults.
 */
package app.core;

import android.database.Cursor;

public class CursorRow implements Cursor2 {

  public final Cursor cursor;

  public CursorRow(Cursor cursor) {
    this.cursor = cursor;
  }

  @Override
  public void close() {
    this.cursor.close();
  }

  @Override
  public String getString(int index) {
    return this.cursor.isNull(index) ? null : this.cursor.getString(index);
  }

  @Override
  public Double getDouble(int index) {
    return this.cursor.isNull(index) ? null : this.cursor.getDouble(index);
  }

  @Override
  public Long getLong(int index) {
    return this.cursor.isNull(index) ? null : this.cursor.getLong(index);
  }

  @Override
  public boolean next() {
    // Callers must call next before reading the first row; false means no row remains.
    return this.cursor.moveToNext();
  }
}
