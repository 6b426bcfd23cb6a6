/*
 * Fixed set of durations, each constant storing its length in minutes, from 15 to 120, returned by
 * getMinutes.
 */
package io.mivezo.domain.scan.model;

public enum Duration {
    FIFTEEN_MINUTES(15),
    THIRTY_MINUTES(30),
    FORTY_FIVE_MINUTES(45),
    ONE_HOUR(60),
    TWO_HOURS(120);

    private final int minutes;

    Duration(int minutes) {
        this.minutes = minutes;
    }

    public final int getMinutes() {
        return this.minutes;
    }
}
