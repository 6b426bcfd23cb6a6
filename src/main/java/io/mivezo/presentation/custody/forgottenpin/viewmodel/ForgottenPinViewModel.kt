/*
 * Keeps the forgotten-PIN form in formData, which is fed by the typed code digits and, when
 * outcome runs, by the PIN. Check results and button states are derived from the PIN inputs.
 * Requesting, verifying and updating each run in a new cold flow, so no call is made until that
 * flow is collected.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ForgottenPinUseCase
import app.core.LoadResult2 as LoadResult
import app.core.StringResolver
import app.core.UiState
import io.mivezo.domain.custody.model.ForgottenPinData
import io.mivezo.domain.custody.model.copy
import io.mivezo.domain.custody.usecase.RequestPasswordResetUseCase
import io.mivezo.domain.custody.usecase.UpdatePasswordUseCase
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The forgotten-PIN flow of one activity: the email the reset code is sent to, the code, the new PIN
 * twice, and the calls that request the code, verify it and set the PIN. The form data is kept in
 * the saved state under "forgotten_pin_data".
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ForgottenPinViewModel(
    val stateStore: SavedStateHandle,
    val requestPasswordResetUseCase: RequestPasswordResetUseCase,
    val verifyCodeUseCase: ForgottenPinUseCase,
    val updatePasswordUseCase: UpdatePasswordUseCase,
    val resolver: StringResolver,
) : ViewModel() {

    /**
     * Starts from the ForgottenPinData saved under "forgotten_pin_data" when present, otherwise
     * from a form whose five fields are all null.
     */
    val formData = MutableStateFlow(stateStore.get<ForgottenPinData>("forgotten_pin_data") ?: ForgottenPinData(null, null, null, null, null))

    /** Set once a code was sent (or the server refused more requests), so the code screen comes next. */
    var tooManyRequests = false

    val shouldShowVerification: Boolean get() = tooManyRequests

    val emailFlow = MutableStateFlow<CharArray?>(null)

    val passwordInput = MutableStateFlow(CharArray(0))

    val repeatPasswordInput = MutableStateFlow(CharArray(0))

    val passwordLoading = MutableStateFlow(false)

    val repeatPasswordLoading = MutableStateFlow(false)

    /**
     * flatMapLatest cancels the check of an older email once a newer one arrives, so only the
     * latest result is emitted.
     */
    val emailStateFlow: Flow<LoadResult> = emailFlow.filterNotNull().flatMapLatest { flow { emailFlatMapLatest(it, this@ForgottenPinViewModel) } }

    /**
     * passwordInput starts as an empty array, so one check runs as soon as this flow is collected.
     */
    val resetPinState: Flow<LoadResult> = passwordInput.flatMapLatest { flow { passwordFlatMapLatest(it, this@ForgottenPinViewModel) } }

    /**
     * Re-checks whenever either PIN field changes, because whether they match depends on both.
     */
    val repeatPinState: Flow<LoadResult> = combine(passwordInput, repeatPasswordInput, ::pairRepeatPassword)
        .flatMapLatest { flow { repeatPasswordFlatMapLatest(it, this@ForgottenPinViewModel) } }

    /**
     * Only the Pending flags reach the button; combine emits nothing until both checks have
     * emitted once.
     */
    val buttonState: Flow<ButtonState> = combine(resetPinState, repeatPinState) { pin, repeated ->
        resetPinAndLoginButtonState(pin is LoadResult.Pending, repeated is LoadResult.Pending)
    }

    /** The six digits of the code typed so far; an empty string for a digit not typed yet. */
    val codeDigits = MutableStateFlow(List(6) { "" })

    /**
     * Enabled only when all six entries hold exactly one character; an empty position keeps it
     * disabled.
     */
    val verifyButtonState: Flow<ButtonState> = codeDigits.map { digits ->
        if (digits.all { it.length == 1 }) ButtonState.Enabled else ButtonState.Disabled
    }

    /** Puts one digit of the code at its position; the form's code is the digits typed. */
    fun setDigit(position: Int, digit: String) {
        // A changed copy is assigned because StateFlow skips a value equal to its current one; a
        // position outside 0..5 throws IndexOutOfBoundsException.
        val digits = codeDigits.value.toMutableList().also { it[position] = digit }
        codeDigits.value = digits
        // Digits 1, 2 and 3 with three empty positions give the code "123", so the code can be
        // shorter than six digits.
        formData.update { it.copy(code = digits.joinToString("").toCharArray()) }
    }

    /** Sends the reset code to the form's email. */
    fun recoverAccountFlow(): Flow<UiState<Unit>> = flow { requestPasswordReset(this@ForgottenPinViewModel) }

    /** Sends a new code to the same email. */
    fun resendCode(): Flow<UiState<Unit>> = recoverAccountFlow()

    /** Checks the form's code; its reset token goes into the form. */
    fun verifyCode(): Flow<UiState<Unit>> = flow { verifyPasswordResetCode(this@ForgottenPinViewModel) }

    /** Sets the typed PIN with the form's reset token. */
    val outcome: Flow<UiState<Unit>>
        get() = flow {
            formData.update { it.copy(password = passwordInput.value.copyOf()) }
            // The PIN goes into the form as a copy before updatePassword runs, so later edits to
            // passwordInput do not change it.
            updatePassword(this@ForgottenPinViewModel)
        }
}
