/*
 * Names five fulfilment action kinds, each paired with the lowercase text that getValue returns,
 * such as CONFIRM giving "confirm".
 */
package io.mivezo.domain.kyc.model;

public enum KYCFulfilmentActionType {
    INITIATE("initiate"),
    CONFIRM("confirm"),
    CANCEL("cancel"),
    CHECK("check"),
    UNKNOWN("unknown");
    
    private final String value;

    private KYCFulfilmentActionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
