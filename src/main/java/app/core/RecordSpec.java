package app.core;

/** What a BaseRecord declares besides its RecordRoot. */
public interface RecordSpec {
}
