/*
 * Runs SMS-code verification of a mobile number for one KYC fulfilment step. It sends INITIATE,
 * CONFIRM and CANCEL actions through the fulfilment use case and turns their UiState results into
 * flows for the screen. The typed number is kept in the shared KycCache and checked after a
 * half-second pause. Four digit slots build the code, and the code's validity and a ten-second
 * resend lock are shown as button states. currentKycProcess must be set before any action or
 * number check runs, since each reads its fulfilment id or calls onEnter.
 */
package io.mivezo.presentation.kyc.viewmodel

import app.core.KycCache
import app.core.KycFulfilmentAction
import app.core.KycFulfilmentUseCase
import app.core.LoadResult2 as LoadResult
import app.core.ErrorMapper
import io.mivezo.app.R
import app.core.StringResolver
import app.core.UiState
import app.core.ViewModelScopeHolder
import io.mivezo.domain.kyc.model.KYCFulfilmentActionType
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SmsSwitchKYCViewModel(private val flowUseCase: KycFulfilmentUseCase,
                            private val resourceProvider: StringResolver,
                            private val phoneNumberStore : KycCache
): ViewModelScopeHolder() {
    /**
     * Four code slots, one per digit; enterDigit writes them by index, so an index outside 0..3
     * throws.
     */
    val digits = arrayOfNulls<String>(4)

    private val codeValid = MutableStateFlow(false)
    private val resendEnabled = MutableStateFlow(false)
    private val enteredCode = MutableStateFlow<String?>(null)
    private val previousPhoneNumber = MutableStateFlow<String?>(null)

    lateinit var currentKycProcess: KYCProcess.ImplementedKYCProcess
    
    /**
     * The resend lock starts before anything is emitted, so it runs even when the cancel then
     * fails. On success, resendCode true chains straight into a fresh INITIATE, while false clears
     * the stored number and reports success.
     */
    fun cancelMobileNumberValidation(resendCode: Boolean): Flow<UiState<Unit>> = flow {
        startResendCodeDelay()
        emit(UiState.Loading)
        val fulfilment = currentKycProcess.getFulfilment().id
        flowUseCase(KycFulfilmentAction(
            KYCFulfilmentActionType.CANCEL,
            fulfilment,
            null
        ))
            .collect { state ->
                when (state) {
                    is UiState.Success -> {
                        if (resendCode) {
                            emitAll(initiateMobileNumberValidation())
                        } else {
                            phoneNumberStore.setMobileNumber(null)
                            emit(UiState.Success(Unit))
                        }
                    }
                    is UiState.Loading -> emit(UiState.Loading)
                    is UiState.Error -> emit(UiState.ActionState(
                        ErrorMapper.map(state.throwable, resourceProvider).message
                    ))
                    else -> Unit
                }
            }
    }

    /**
     * Sends the code held in enteredCode, which enterDigit leaves null unless the filled slots
     * join into exactly four digits.
     */
    fun confirmMobileNumberValidation(): Flow<UiState<KYCFulfilmentStatus>> = flow {
        emit(UiState.Loading)
        val fulfilment = currentKycProcess.getFulfilment().id
        flowUseCase(KycFulfilmentAction(
            KYCFulfilmentActionType.CONFIRM,
            fulfilment,
            enteredCode.value
        ))
            .collect { state ->
                when (state) {
                    is UiState.Success -> when (state.data) {
                        KYCFulfilmentStatus.COMPLETE -> {
                            // The number is copied into previousPhoneNumber before the cache is
                            // cleared, so it is still held after completion.
                            previousPhoneNumber.value = phoneNumberStore.getMobileNumber()
                            phoneNumberStore.setMobileNumber(null)
                            emit(UiState.Success(KYCFulfilmentStatus.COMPLETE))
                        }
                        KYCFulfilmentStatus.FAILED -> {
                            // FAILED is reported only by errorCode with an empty subtitle, leaving
                            // the text to the screen; any other status gets the generic message.
                            emit(
                                UiState.ActionState(
                                    subtitle = "",
                                    errorCode = "INCORRECT_KYC_CODE_ERROR_CODE"
                                )
                            )
                        }

                        else -> emit(UiState.ActionState(resourceProvider.getString(R.string.kyc_confirm_oops_something_went_wrong)))
                    }
                    is UiState.Loading -> emit(UiState.Loading)
                    is UiState.Error -> emit(
                        UiState.ActionState(
                            resourceProvider.getString(
                                R.string.kyc_confirm_oops_something_went_wrong
                            )
                        )
                    )
                    else -> Unit
                }
            }
    }
    
    fun initiateMobileNumberValidation(): Flow<UiState<Unit>> = flow {
        emit(UiState.Loading)
        val fulfilment = currentKycProcess.getFulfilment().id
        // The stored number is sent with a leading "0", e.g. a stored "3001234567" goes out as
        // "03001234567".
        flowUseCase(KycFulfilmentAction(
            KYCFulfilmentActionType.INITIATE,
            fulfilment,
            "0" + phoneNumberStore.getMobileNumber()
        ))
            .collect { state ->
                when (state) {
                    is UiState.Success -> emit(UiState.Success(Unit))
                    is UiState.Loading -> emit(UiState.Loading)
                    is UiState.Error -> emit(
                        UiState.ActionState(
                            ErrorMapper.map(state.throwable, resourceProvider).message
                        )
                    )
                    else -> Unit
                }
            }
    }

  
    fun enterDigit(index: Int, digit: String){
        digits[index] = digit

        // Empty or null slots are dropped before joining. For example, "1", "", "3", "4" gives
        // "134", which fails the check below, while all four slots holding one digit each gives
        // "1234", which passes.
        val otp = digits.filter { !it.isNullOrEmpty() }.joinToString("")
        val isValid = otp.matches(Regex("^\\d{4}$"))
        if (isValid) {
            codeValid.value = true
            enteredCode.value = otp
        } else {
            codeValid.value = false
            enteredCode.value = null
        }
    }


    // Keeps resending disabled for ten seconds
    fun startResendCodeDelay() {
        // Each call launches its own timer, and earlier timers are not cancelled, so each one sets
        // the flag true when its ten seconds end.
        scope.launch {
            resendEnabled.value = false
            delay(10000)
            resendEnabled.value = true
        }
    }

    /**
     * Waits 500 ms, then handles the input. Non-blank input calls onEnter, and text of a 3
     * followed by nine digits, e.g. "3001234567", emits Pending. Blank or any other text emits
     * Failure with the cell-number error.
     */
    private val mobileNumberState: (String) -> Flow<LoadResult> = {
        flow {
            delay(500)
            if (!it.isBlank()) {
                currentKycProcess.onEnter()
                if (it.matches(
                        Regex(
                            "^3\\d{9}$"
                        )
                    )
                ) {
                    emit(LoadResult.Pending)
                    return@flow
                }
            }
            emit(
                LoadResult.Failure(
                    resourceProvider.getString(
                        R.string.cell_number_error
                    )
                )
            )
        }
    }

    /**
     * flatMapLatest cancels the previous inner flow on each new number, so the 500 ms wait acts as
     * a debounce and only input left unchanged that long gets checked.
     */
    private val phoneNumberLoad: (Flow<String>) -> Flow<LoadResult> = {
        it.flatMapLatest(mobileNumberState)
    }
    /**
     * true maps to Enabled and false to Disabled, once per value the source flow emits.
     */
    private val buttonState: (Flow<Boolean>) -> Flow<ButtonState> = {
        it.map { enabled -> if (enabled) ButtonState.Enabled else ButtonState.Disabled }
    }

    /** The number typed into the add-number field, without its country prefix. */
    val mobileNumber = MutableStateFlow<String?>(null)

    /** The check of the typed number; each new input cancels the check still waiting. */
    val phoneNumberValidation: Flow<LoadResult> = phoneNumberLoad(mobileNumber.filterNotNull())

    /** Keeps the typed number for the initiate request and checks it. */
    fun setMobileNumber(number: String) {
        // Stored in the cache first so initiateMobileNumberValidation can read it. Setting the
        // flow afterwards then starts the check.
        phoneNumberStore.setMobileNumber(number)
        mobileNumber.value = number
    }

    /** The verify and resend buttons' states; declared after buttonState, which they use. */
    val isCodeValid = buttonState(codeValid)
    /**
     * Starts Disabled, because resendEnabled begins false until a startResendCodeDelay timer
     * finishes.
     */
    val isResendEnabled = buttonState(resendEnabled)
}
