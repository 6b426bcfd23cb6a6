/*
 * One-shot task that cancels a stream on a connection. It checks that the header list is non-null,
 * sends a CANCEL reset for the stream id through the connection's writer, and then removes that id
 * from pushRequests while holding the connection's lock.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;

public final class StreamCancelTask extends CleanupTask {
    public final StreamConnection connection;
    public final int streamId;
    public final List requestHeaders;

    public StreamCancelTask(String str, StreamConnection connection, int streamId, List requestHeaders) {
        super(str, true);
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public final long runOnce() {
        CameraPreconditions pushObserver = this.connection.pushObserver;
        List list = this.requestHeaders;
        // getClass is called only so that a null pushObserver throws NullPointerException here.
        pushObserver.getClass();
        Checks.checkNotNull(list, "requestHeaders");
        try {
            // keeps the IOException handler valid for the writer call below
            if (false) {
                throw (IOException) null;
            }
            this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
            // The lock is taken on the same connection object that guards pushRequests; the
            // removal runs only if resetStream returned, since an IOException skips it and is
            // dropped.
            synchronized (this.connection) {
                this.connection.pushRequests.remove(this.streamId);
            }
        } catch (IOException e) {
        }
        // Returns -1 on every path, whether or not the reset was sent.
        return -1L;
    }
}
