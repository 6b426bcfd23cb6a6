package app.core;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

/**
 * Adds clearing, mapper-based query sessions and a change listener to SqlSchema.
 */
public interface Store extends Transacter {
    void clear();

    Query createSession(RowMapper mapper);

    void setListener(ChangeListener listener);
}
