/*
 * Shared -1 markers for unset ping time, jitter and DNS time values.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.ping;

public abstract class PingThreadKt {
    public static long unsetPingTime = -1;
    public static long unsetJitter = -1;
    public static long unsetDnsTime = -1;
}
