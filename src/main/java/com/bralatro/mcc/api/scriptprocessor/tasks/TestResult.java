package com.bralatro.mcc.api.scriptprocessor.tasks;

/** What a test task reports; subclasses add their measurements. */
public class TestResult {
    public int errorCode = 0;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
