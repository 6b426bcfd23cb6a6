/*
 * Pairs the test's server and message settings with two timings in ms; EmailTestTask fills in the
 * settings before connecting, so a failed run still carries them.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.emailtest;

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult;

/** What an e-mail test sent and how long it took: pingTime to the server's greeting, totalTime to its acceptance. */
public class EmailTestResult extends TestResult {
    public String hostName;
    public int port;
    public boolean isSecure;
    public int emailSize;
    public String emailAddressFrom;
    public String emailAddressTo;
    public long pingTime;
    public long totalTime;
}
