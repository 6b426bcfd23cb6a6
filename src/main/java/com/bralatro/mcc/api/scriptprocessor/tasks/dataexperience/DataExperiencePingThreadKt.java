/*
 * Holds three process-wide ping time values, each -1 until assigned.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience;

public abstract class DataExperiencePingThreadKt {

    public static long pingTime1 = -1L;
    public static long pingTime2 = -1L;
    public static long pingTime3 = -1L;
}
