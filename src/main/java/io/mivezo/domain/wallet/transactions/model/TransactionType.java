package io.mivezo.domain.wallet.transactions.model;

/**
 * The type of transaction.
 */
public enum TransactionType {
    /**
     * Declared first, so Unknown holds ordinal 0.
     */
    Unknown,
    Received,
    Sent,
    Internal;
}
