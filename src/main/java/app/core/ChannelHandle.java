/*
 * Handle contract: release it and query read, write and finished states.
 */
package app.core;

public interface ChannelHandle {

    void release();

    boolean canRead();

    boolean canWrite();

    boolean isFinished();
}
