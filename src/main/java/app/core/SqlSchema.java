package app.core;

/** A schema; Entry is what TaskCompletion is made with. */
public interface SqlSchema {
    interface Entry {
    }
}
