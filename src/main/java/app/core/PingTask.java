/*
 * Sends periodic WebSocket pings on a connection and fails the connection when the previous ping
 * is still waiting for its pong. Each runOnce call reads and updates the connection's ping state
 * under the connection's monitor. It then fails the connection or writes the ping frame outside
 * the lock, and returns the configured interval.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okio.ByteString;

public final class PingTask extends CleanupTask {

    public final WebSocketConnection connection;
    public final long pingIntervalMillis;

    public PingTask(
            String name,
            WebSocketConnection connection,
            long pingIntervalMillis) {
        super(name, true);
        this.connection = connection;
        this.pingIntervalMillis = pingIntervalMillis;
    }

    @Override
    public final long runOnce() {
        WebSocketConnection webSocket = this.connection;
        sendPing: {
            FrameWriter writer;
            int failedPing;
            // Holding the connection's monitor keeps the awaitingPong check, the count increment
            // and the setting of the flag in one step.
            synchronized(webSocket) {
                if (webSocket.failed) {
                    break sendPing;
                }
                writer = webSocket.writer;
                if (writer == null) {
                    break sendPing;
                }
                // If a ping is still awaiting its pong, failedPing keeps the current sent count,
                // and -1 means a new ping should go out. The count and flag are updated in both
                // cases. Example: awaitingPong with sentPingCount 5 reports 4 successful
                // ping/pongs.
                failedPing = webSocket.awaitingPong ? webSocket.sentPingCount : -1;
                webSocket.sentPingCount++;
                webSocket.awaitingPong = true;
            }
            if (failedPing != -1) {
                webSocket.failWebSocket(new SocketTimeoutException(
                        "sent ping but didn't receive pong within " + webSocket.pingIntervalMillis + "ms (after " + (failedPing - 1) + " successful ping/pongs)"
                ), null);
            } else {
                try {
                    // writeControlFrame may fail with an IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    ByteString payload = ByteString.EMPTY;
                    Intrinsics.checkNotNullParameter(payload, "payload");
                    // control frame 9 is a ping
                    writer.writeControlFrame(9, payload);
                } catch (IOException e) {
                    webSocket.failWebSocket(e, null);
                }
            }
        }
        // The interval is returned whether the ping was sent, skipped or the connection was
        // failed.
        return pingIntervalMillis;
    }
}
