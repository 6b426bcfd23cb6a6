/*
 * Drives the settings screen: collecting `state` starts a load of the account type, which fills
 * `statusText` and `buttonState`, while `logout()` publishes its progress into the same flow.
 * `accountTypeState`, `statusText` and `buttonState` are updated only from coroutines in `scope`
 * and read directly by the screen. `state` emits nothing until `logout()` has run, because its
 * source starts at null and nulls are filtered out.
 */
package io.mivezo.presentation.settings

import app.core.DeviceRepository
import app.core.Logger
import app.core.StringResolver
import app.core.UiState
import app.core.ViewBindings
import app.core.ViewModelScopeHolder
import io.mivezo.domain.account.model.AccountType
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val accountTypeUseCase: GetAccountTypeUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val stringResources: StringResolver,
    val settingsStore: DeviceRepository,
    private val logger: Logger
) : ViewModelScopeHolder() {

    /**
     * Stays null until the account type loads successfully; a failed load never writes it.
     */
    val accountTypeState = MutableStateFlow<AccountType?>(null)
    val statusText = MutableStateFlow("")
    /**
     * Starts disabled and is enabled only after a CUSTODY_SERVICE (password) account type loads.
     */
    val buttonState = MutableStateFlow(ButtonState.Disabled)

    /** The stored settings, read by the country screen. */
    val preferences: DeviceRepository get() = settingsStore

    /**
     * Writes straight through to the store, with no state flow updated here.
     */
    fun setCountryCode(countryCode: String) = settingsStore.setCountryCode(countryCode)
    /**
     * Null means no logout has been requested yet.
     */
    private val logoutState = MutableStateFlow<UiState<Unit>?>(null)

    // Loads the account settings as soon as the state is collected
    val state: Flow<UiState<Unit>?> = logoutState
        .onStart {
            // onStart runs for every new collector, so each collection launches another
            // account-type load in `scope` without delaying the flow itself.
            scope.launch {
                accountTypeUseCase(Unit)
                    .onSuccess { accountType ->
                        accountTypeState.value = accountType
                        when (accountType) {
                            AccountType.SELF_SOVEREIGN -> {
                                // A self-sovereign account gets the "none" status and a button
                                // that stays disabled.
                                statusText.value = stringResources.resolve(ViewBindings.settingsAccountNone)
                                buttonState.value = ButtonState.Disabled
                            }
                            AccountType.CUSTODY_SERVICE -> {
                                statusText.value = stringResources.resolve(ViewBindings.settingsAccountPassword)
                                buttonState.value = ButtonState.Enabled
                            }
                        }
                    }.onFailure {
                        // On failure, the generic error text replaces the status, and any earlier
                        // `accountTypeState` value is left in place.
                        statusText.value = stringResources.resolve(ViewBindings.defaultErrorMessage)
                        buttonState.value = ButtonState.Disabled
                    }
            }
        }
        .filterNotNull()

    fun logout() {
        // Loading is set before the coroutine starts, so collectors see it at once; calling again
        // while a logout is pending launches a second one.
        logoutState.value = UiState.Loading
        scope.launch {
            // Storage is only partly cleared, because completelyClearStorage is passed as false.
            logoutUseCase(
                LogoutUseCase.Params(
                    completelyClearStorage = false
                )
            )
                .onSuccess {
                    logoutState.value = UiState.Success(Unit)
                }
                .onFailure {
                    // The failure cause is dropped, and the user only sees the generic error
                    // message.
                    logoutState.value = UiState.error(
                        message = stringResources.resolve(ViewBindings.defaultErrorMessage)
                    )
                }
        }
    }
}
