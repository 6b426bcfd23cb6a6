/*
 * Minute, hour and day intervals in milliseconds: 60,000, 3,600,000 and 86,400,000.
 */
package app.core;

public final class TimeConstants {
    public static final TimeInterval MINUTE = new TimeInterval(1000L * 60);
    public static final TimeInterval HOUR = new TimeInterval(1000L * 60 * 60);
    public static final TimeInterval DAY = new TimeInterval(1000L * 60 * 60 * 24);
}
