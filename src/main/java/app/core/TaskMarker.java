package app.core;

/** Marker interface of TaskCompletion. */
public interface TaskMarker {
}
