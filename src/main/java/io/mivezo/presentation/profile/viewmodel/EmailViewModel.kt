/*
 * Backs the profile email screen. It starts loading the account type on construction, follows that
 * account's email status, checks each typed email, and offers setting and verifying an email as
 * cold flows. Text goes in through emailText and comes out through emailValidation, and the
 * account type goes in through emailInput and drives verificationResult.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.EmailStatus
import app.core.LoadResult2 as LoadResult
import app.core.StringResolver
import app.core.UiState
import app.core.ViewModelScopeHolder
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import io.mivezo.domain.email.usecase.SetEmailUseCase
import io.mivezo.domain.email.usecase.VerifyEmailUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Holds the email input, the verification pipeline and the set and verify actions.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class EmailViewModel(
    val stringProvider: StringResolver,
    val setEmailUseCase: SetEmailUseCase,
    val verifyEmailUseCase: VerifyEmailUseCase,
    val accountUseCase: GetAccountTypeUseCase,
    val emailUseCase: GetEmailStatusUseCase,
) : ViewModelScopeHolder() {

    /** The email typed into the add-email field. */
    val emailText = MutableStateFlow<String?>(null)

    val emailRegex = Regex(
        "[a-zA-Z0-9$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+(\\.[a-zA-Z]{2,4})?"
    )

    /** The account type, once loaded. */
    val emailInput = MutableStateFlow<AccountType?>(null)

    val verificationState = MutableStateFlow<EmailStatus?>(null)

    // flatMapLatest means a new account type cancels the status observation still running for the
    // previous one; only custody accounts have an email.
    val verificationResult: Flow<UiState<EmailStatus?>>

    /** Each new input cancels the check still waiting for the previous one. */
    val emailValidation: Flow<LoadResult> = emailText.filterNotNull().transformLatest { emailStateFlow(this, it) }

    init {
        // Runs in this.scope from construction on.
        scope.launch { loadAccountType() }
        // This is assigned after emailValidation's initializer has run. Nothing reaches
        // flatMapStatus until emailInput holds an account type, and each account type gets its
        // status lookup in a new inner flow.
        verificationResult = CustodyServiceFlow(emailInput.filterNotNull()).flatMapLatest { value ->
            flow { flatMapStatus(this, value) }
        }
    }

    /**
     * A cold flow: nothing is sent until it is collected, and each collection sends again. Since
     * it takes no argument, setEmail(FlowCollector) reads what it sends at collection time.
     */
    fun setEmail(): Flow<UiState<Unit>> = flow { setEmail(this) }

    /**
     * Also cold: the given email reaches verifyEmail(FlowCollector, String) unchanged on every
     * collection.
     */
    fun verifyEmail(email: String): Flow<UiState<Unit>> = flow { verifyEmail(this, email) }
}
