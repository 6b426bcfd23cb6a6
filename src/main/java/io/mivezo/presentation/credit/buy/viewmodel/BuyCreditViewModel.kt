/*
 * Backs the screen for buying credit, where the user types an amount and then pays through the
 * chosen provider. Text pushed into amountInput is validated by validCreditAmount, which also
 * stores the accepted amount in creditAmount and paymentAmount. The Stripe, Mobile Money and
 * provider-form flows read those stored values when collected, not the raw input.
 * setPaymentProvider must run before any non-empty input is validated, because validation reads
 * the lateinit provider. Failures become error outcomes, and the balance and Mobile Money errors
 * carry a retry action that fires an emitter.
 */
package io.mivezo.presentation.credit.buy.viewmodel

import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.presentation.base.model.ButtonState
import java.util.Currency
import java.util.Locale
import kotlin.text.Regex
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import shared.appLanguage
import io.mivezo.app.R.string as AppStrings
import app.core.InjectedViewModel as BaseViewModel
import app.core.EventEmitter
import app.core.LoadResult2 as InputValidation
import app.core.MobileMoneyRequest as MoMoReferenceRequest
import app.core.UiState as Outcome
import app.core.SwitchFormContainer as ProviderFormData
import app.core.PaymentProviderUseCase as ProviderFormUseCase
import app.core.StringResolver
import app.core.ErrorMapper
import app.core.formatCreditAmount

@OptIn(ExperimentalCoroutinesApi::class)
class BuyCreditViewModel(
    private val stringResolver: StringResolver,
    private val getBalanceCurrency: FlowUseCase<Unit, BalanceCurrency>,
    private val createStripePayment: UseCase<Float, String>,
    private val getMoMoReference: UseCase<MoMoReferenceRequest, String>,
    private val getProviderFormData: UseCase<ProviderFormUseCase.Parameters, ProviderFormData>
) : BaseViewModel() {

    /**
     * Fired by the retry action of a failed balance outcome.
     */
    val retryBalance = EventEmitter()
    /**
     * Fired by the retry action of a failed Mobile Money reference outcome.
     */
    val retryMoMoReference = EventEmitter()

    /**
     * Lazy, so getBalanceCurrency is called once and the same flow is returned on every access.
     */
    val balanceState: Flow<Outcome<BalanceCurrency>> by lazy {
        getBalanceCurrency(Unit)
            .map { outcome ->
                if (outcome is Outcome.Failure) {
                    // Replaces the raw failure with a mapped message and a retry button.
                    Outcome.error(
                        message = ErrorMapper.map(outcome.throwable, stringResolver).message,
                        actionText = stringResolver.getString(AppStrings.retry),
                        retry = { retryBalance.send(Unit) }
                    )
                } else {
                    outcome
                }
            }
    }

    val amountInput = MutableStateFlow("")

    /**
     * Holds "0" whenever the latest input is invalid, so readers never see a rejected amount.
     */
    private val creditAmount = MutableStateFlow("0")

    /** The amount, as typed without leading zeros, that the Mobile Money reference is asked for. */
    val moMoAmount: StateFlow<String> get() = creditAmount

    /**
     * Numeric twin of creditAmount, used for Stripe and the provider form.
     */
    private val paymentAmount = MutableStateFlow(0f)

    val formattedAmount: Flow<String> = creditAmount.map { formatCreditAmount(it.toDouble()) }

    /**
     * transformLatest cancels a pending validation when new text arrives. Combined with the 500 ms
     * delay for Mobile Money, only the input left after a pause updates the stored amounts.
     */
    val validCreditAmount: Flow<InputValidation> = amountInput.transformLatest { amount ->
        val validation = validateAmount(amount)
        if (validation is InputValidation.Valid) {
            // For example, "00300" on Mobile Money is stored as "300", and paymentAmount becomes
            // 300f.
            creditAmount.value = amount.trimStart('0')
            paymentAmount.value = amount.toFloat()
        } else {
            creditAmount.value = "0"
            paymentAmount.value = 0f
        }
        emit(validation)
    }

    val continueButtonState: Flow<ButtonState> = validCreditAmount.map {
        if (it is InputValidation.Valid) ButtonState.Enabled else ButtonState.Disabled
    }

    /**
     * Cold flow: each collection reads creditAmount again and requests a new reference.
     */
    val obtainMoMoReference: Flow<Outcome<String>> by lazy {
        flow {
            emit(Outcome.Loading)
            val amount = creditAmount.value
            val currency = currencyCode()
            val result = getMoMoReference(MoMoReferenceRequest(amount, currency))
            val outcome = result.fold(
                onSuccess = { Outcome.Success(it) },
                onFailure = {
                    Outcome.error(
                        message = ErrorMapper.map(it, stringResolver).message,
                        actionText = stringResolver.getString(AppStrings.retry),
                        retry = { retryMoMoReference.send(Unit) }
                    )
                }
            )
            emit(outcome)
        }
    }

    /** The currency of the user's country. */
    fun currencyCode(): String {
        val country = countryCode()
        // HR and the unknown region ZZ are mapped explicitly
        return when (country) {
            "HR" -> "EUR"
            "ZZ" -> "--"
            else -> {
                val language = appLanguage.formatterLanguageCode
                // Currency.getInstance throws IllegalArgumentException for a locale whose country
                // has no currency.
                Currency.getInstance(Locale(language, country)).currencyCode
            }
        }
    }

    /**
     * Reading this before setPaymentProvider throws UninitializedPropertyAccessException.
     */
    private lateinit var _paymentProvider: PaymentProvider

    val selectedPaymentProvider: PaymentProvider get() = _paymentProvider

    /** The way of paying the screen was opened for; set before amountInput is collected. */
    fun setPaymentProvider(paymentProvider: PaymentProvider) {
        _paymentProvider = paymentProvider
    }

    /**
     * Unlike the other failures, this error carries no retry action.
     */
    fun obtainProviderFormData(): Flow<Outcome<ProviderFormData>> = flow {
        emit(Outcome.Loading)
        val params = ProviderFormUseCase.Parameters(_paymentProvider, paymentAmount.value)
        val result = getProviderFormData(params)
        val outcome = result.fold(
            onSuccess = { Outcome.Success(it) },
            onFailure = { Outcome.error(message = ErrorMapper.map(it, stringResolver).message) }
        )
        emit(outcome)
    }

    fun onContinueToStripeButtonPressed(): Flow<Outcome<String>> = flow {
        emit(Outcome.Loading)
        // Amount is sent in minor currency units
        val result = createStripePayment(paymentAmount.value * 100)
        // A Result is either success or failure, so exactly one outcome follows Loading.
        result.onSuccess { emit(Outcome.Success(it)) }
        result.exceptionOrNull()?.let { emit(Outcome.fromError(it)) }
    }

    private suspend fun validateAmount(amount: String): InputValidation {
        // Empty input is rejected with an empty message before the provider is read, so it can be
        // checked without one set.
        if (amount.isEmpty()) {
            return InputValidation.Invalid("")
        }
        if (_paymentProvider == PaymentProvider.MobileMoney.INSTANCE) {
            return validateMobileMoneyAmount(amount)
        }
        // Allows digits with an optional fractional part. Signs, commas and a leading dot fail.
        return if (decimalPattern.matches(amount)) {
            // "0" and "0.00" pass the pattern but are rejected here.
            if (amount.toFloat() <= 0f) {
                InputValidation.Invalid(stringResolver.getString(AppStrings.amountBelowMinimum, 0f))
            } else {
                InputValidation.Valid
            }
        } else {
            InputValidation.Invalid(stringResolver.getString(AppStrings.invalidAmount))
        }
    }

    /**
     * Mobile Money accepts only whole amounts from 250 to 1,000,000 inclusive.
     */
    private suspend fun validateMobileMoneyAmount(amount: String): InputValidation = coroutineScope {
        delay(500L)
        if (integerPattern.matches(amount)) {
            try {
                // A digit string too long for a Long throws NumberFormatException, which gives the
                // invalid-number message.
                val value = amount.toLong().toFloat()
                when {
                    value < 250f -> InputValidation.Invalid(
                        stringResolver.getString(AppStrings.amountBelowMinimum, formatCreditAmount(250.0))
                    )
                    value > 1E06f -> InputValidation.Invalid(
                        stringResolver.getString(AppStrings.amountAboveMaximum, formatCreditAmount(1E06))
                    )
                    else -> InputValidation.Valid
                }
            } catch (e: Exception) {
                InputValidation.Invalid(stringResolver.getString(AppStrings.invalidNumber))
            }
        } else {
            InputValidation.Invalid(stringResolver.getString(AppStrings.invalidAmount))
        }
    }

    companion object {
        private val decimalPattern = Regex("\\d+(\\.\\d+)?")
        private val integerPattern = Regex("\\d+")
    }
}
