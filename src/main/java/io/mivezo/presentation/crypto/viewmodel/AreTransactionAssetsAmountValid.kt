/*
 * Acts like an if-expression: returns validIfTrue when condition holds and validIfFalse otherwise.
 */
package io.mivezo.presentation.crypto.viewmodel

private fun areTransactionAssetsAmountValid(condition: Boolean, validIfTrue: Boolean, validIfFalse: Boolean): Boolean =
    condition && validIfTrue || condition.not() && validIfFalse
