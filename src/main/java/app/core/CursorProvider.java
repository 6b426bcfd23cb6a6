package app.core;

import android.database.Cursor;
import android.net.Uri;

/**
 * Interface for providing cursor access.
 */
public interface CursorProvider {

  /**
   * Returns a cursor over the rows at the given content URI.
   */
  Cursor query(Uri uri);
}
