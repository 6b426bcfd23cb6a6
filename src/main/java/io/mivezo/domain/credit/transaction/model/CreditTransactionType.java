/*
 * Two transaction-type constants; SPENT has ordinal 0 and RECEIVED ordinal 1.
 */
package io.mivezo.domain.credit.transaction.model;

public enum CreditTransactionType {
    SPENT,
    RECEIVED
}
