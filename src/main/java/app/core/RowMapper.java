package app.core;

/** Maps a row of a query that Store.createSession builds. */
public interface RowMapper {
}
