/*
 * Appends entries after the existing history and pairs the result with the label unchanged.
 */
package io.mivezo.presentation.crypto.viewmodel

internal fun <T> transactionPreview(
    existingHistory: List<T>,
    entries: List<T>,
    selectedLabel: String?
): Pair<List<T>, String?> {
    return (existingHistory + entries) to selectedLabel
}
