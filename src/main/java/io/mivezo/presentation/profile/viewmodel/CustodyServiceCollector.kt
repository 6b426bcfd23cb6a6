/*
 * Wraps a downstream collector and passes on only CUSTODY_SERVICE account types. Every other value
 * is dropped without a signal, which makes this the filter behind CustodyServiceFlow.
 */
package io.mivezo.presentation.profile.viewmodel

import io.mivezo.domain.account.model.AccountType
import kotlinx.coroutines.flow.FlowCollector

public class CustodyServiceCollector(
    private val downstream: FlowCollector<AccountType>,
) : FlowCollector<AccountType> {

    override suspend fun emit(value: AccountType) {
        if (value == AccountType.CUSTODY_SERVICE) {
            downstream.emit(value)
        }
    }

}
