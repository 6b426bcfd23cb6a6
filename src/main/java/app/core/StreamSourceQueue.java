package app.core;

/** The sources a ChainedInputStream reads back to back, handed out in order. */
public interface StreamSourceQueue {
    /** The next source, or null once the queue is empty. */
    Object next();
}
