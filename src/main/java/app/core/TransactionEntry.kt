package app.core

/**
 * An amount of one asset, as a raw minor-unit string, e.g. "2500000" of ADA.
 */
data class TransactionEntry(val amount: String, val asset: Asset2)
