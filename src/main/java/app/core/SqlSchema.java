package app.core;

/** The schema Store extends; Entry is what TaskCompletion is made with. */
public interface SqlSchema {
    interface Entry {
    }
}
