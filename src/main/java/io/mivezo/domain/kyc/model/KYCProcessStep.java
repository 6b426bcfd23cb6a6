/*
 * Three stages a KYC process can report through getCurrentStep.
 */
package io.mivezo.domain.kyc.model;

public enum KYCProcessStep {
    INITIATION,
    CONFIRMATION,
    COMPLETION
}
