/*
 * Narrows an upstream account-type flow to CUSTODY_SERVICE values by collecting it through a new
 * CustodyServiceCollector each time. Nothing is cached, so each collection collects the upstream
 * again.
 */
package io.mivezo.presentation.profile.viewmodel

import io.mivezo.domain.account.model.AccountType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public class CustodyServiceFlow(
    private val upstream: Flow<AccountType>,
) : Flow<AccountType> {

    override suspend fun collect(collector: FlowCollector<AccountType>) {
        upstream.collect(
            CustodyServiceCollector(collector)
        )
    }

}
