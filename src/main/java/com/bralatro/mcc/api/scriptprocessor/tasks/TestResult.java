/*
 * Carries the outcome that every test task reports: errorCode indexes TestTask.ERROR_CODES, with 0
 * meaning no error, and timedOut flags a timeout; subclasses add their measurement fields.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks;

/** What a test task reports; subclasses add their measurements. */
public class TestResult {
    public int errorCode = 0;
    public boolean timedOut = false;

    public boolean hasTimedOut() {
        return timedOut;
    }

    /** True for any error code but 0 ("No error"). */
    public boolean isError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
