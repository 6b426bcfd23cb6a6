/*
 * SQL-backed store that can be cleared, queried through a row mapper, and observed through a
 * listener.
 */
package app.core;

import com.squareup.sqldelight.Query;

public interface Store extends SqlSchema {
    void clear();

    Query createSession(RowMapper mapper);

    void setListener(ChangeListener listener);
}
