/*
 * Generic marker class whose constructor ignores the schema entry and stores no state.
 */
package app.core;

public final class TaskCompletion<R> implements TaskMarker, TypedMarker2<R> {

    public TaskCompletion(SqlSchema.Entry entry) {
    }
}
