/*
 * Allowed heartbeat intervals, each constant storing its length in seconds, from 5 to 60, returned
 * unchanged by getSeconds.
 */
package io.mivezo.domain.scan.model;

public enum HeartbeatInterval {
    FIVE_SECONDS(5),
    TEN_SECONDS(10),
    TWENTY_SECONDS(20),
    THIRTY_SECONDS(30),
    FORTY_FIVE_SECONDS(45),
    SIXTY_SECONDS(60);

    private final int seconds;

    HeartbeatInterval(int seconds) {
        this.seconds = seconds;
    }

    public final int getSeconds() {
        return this.seconds;
    }
}
