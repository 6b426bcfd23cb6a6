/*
 * Checks sign-up input and passes it to a shared register view model. The typed username, password
 * and repeat password are kept as char arrays in state flows. Each state getter turns its input
 * into a delayed LoadResult check and, as a side effect, sets a boolean validity flag. buttonState
 * combines those flags. On creation, the stored passphrase and mnemonic are copied into the
 * register data, and signUp adds the typed credentials before it asks for registration to
 * complete.
 */
package io.mivezo.presentation.custody.register.viewmodel

import app.core.LoadResult2 as LoadResult
import app.core.StringResolver
import app.core.ViewModelScopeHolder
import app.core.wipe
import io.mivezo.app.R
import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase
import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase
import io.mivezo.domain.custody.model.copy
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class CustodyServiceSignUpViewModel(
    private val registerViewModel: CustodyServiceRegisterViewModel,
    private val stringProvider: StringResolver,
    private val passphraseUseCase: GetAccountPassphraseUseCase,
    private val backupKeyUseCase: GetAccountMnemonicUseCase
) : ViewModelScopeHolder() {
    init {
        // Copies the stored passphrase and mnemonic into the register data, wiping the originals afterwards.
        scope.launch {
            // Both lookups run in turn in one coroutine, and only a successful result changes the
            // register data.
            passphraseUseCase(Unit).onSuccess { passphrase ->
                try {
                    // The copy is taken before destroy runs in the finally block, so the register
                    // data keeps its own array apart from the passphrase object.
                    val chars = passphrase.requireValue().copyOf()
                    registerViewModel.updateRegisterData { it.copy(passphrase = chars) }
                } finally {
                    passphrase.destroy()
                }
            }
            backupKeyUseCase(Unit).onSuccess { mnemonicCode ->
                try {
                    val chars = mnemonicCode.words.copyOf()
                    registerViewModel.updateRegisterData { it.copy(mnemonicCode = chars) }
                } finally {
                    mnemonicCode.destroy()
                }
            }
        }
    }

    /**
     * Clearing is forwarded to the shared register view model, and each typed char array is passed
     * to wipe.
     */
    override fun onCleared() {
        registerViewModel.onCleared()
        username.value.wipe()
        password.value.wipe()
        repeatPassword.value.wipe()
    }

    /**
     * True means the email tab is shown and the email pattern applies; syncSelectTab writes it.
     */
    val usernameEnabled = MutableStateFlow(true)
    private val username = MutableStateFlow<CharArray?>(null)
    private val usernameValid = MutableStateFlow(false)

    /**
     * Each access builds a fresh flow. Switching tabs rebuilds the pattern and message and
     * rechecks the current username. For example, on the username tab "abc1" fails with four
     * characters, while "abc12" passes.
     */
    val usernameState: Flow<LoadResult>
        get() = usernameEnabled.flatMapLatest { useEmailPattern ->
            val pattern = Regex(
                if (useEmailPattern) "[a-zA-Z0-9$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+(\\.[a-zA-Z]{2,4})?"
                else "[a-zA-Z0-9]{5,}"
            )
            val text = if (useEmailPattern) R.string.invalid_email else R.string.invalid_username
            username.filterNotNull().flatMapLatest { value ->
                flow {
                    // With flatMapLatest this acts as a debounce: a new value that arrives within
                    // 500 ms cancels the pending check, so only the latest input is judged.
                    delay(500)
                    if (value.isNotEmpty() && value.concatToString().matches(pattern)) {
                        emit(LoadResult.Pending)
                    } else {
                        emit(LoadResult.Failure(stringProvider.resolve(text)))
                    }
                }.onEach {
                    // The validity flags are written only inside the three state flows, so
                    // buttonState stays Disabled unless those flows are being collected.
                    usernameValid.value = it is LoadResult.Pending
                }
            }
        }


    val password = MutableStateFlow<CharArray?>(null)
    private val passwordValid = MutableStateFlow(false)

    val passwordState: Flow<LoadResult>
        get() = password
            .filterNotNull()
            .flatMapLatest { value ->
                flow {
                    delay(500)
                    // For example, "abc12" (size 5) gives Failure with the too-short message,
                    // while "abc123" (size 6) gives Pending; Pending is what marks input as valid.
                    if (value.isNotEmpty() && value.size >= 6) {
                        emit(LoadResult.Pending)
                    } else {
                        emit(LoadResult.Failure(stringProvider.resolve(R.string.forgotten_pin_too_short_error)))
                    }
                }.onEach {
                    passwordValid.value = it is LoadResult.Pending
                }
            }


    private val repeatPassword = MutableStateFlow<CharArray?>(null)
    private val repeatPasswordValid = MutableStateFlow(false)

    /**
     * combine waits until both values are non-null, then rechecks whenever either one changes, so
     * editing the first password also reruns the match check.
     */
    val repeatPasswordState: Flow<LoadResult>
        get() = combine(
            password.filterNotNull(),
            repeatPassword.filterNotNull()
        ) { value1, value2 -> value1 to value2 }
            .flatMapLatest { (value1, value2) ->
                flow {
                    delay(500)
                    if (value1.contentEquals(value2)) {
                        emit(LoadResult.Pending)
                    } else {
                        emit(LoadResult.Failure(stringProvider.resolve(R.string.forgotten_pin_do_not_match_error)))
                    }
                }.onEach {
                    repeatPasswordValid.value = it is LoadResult.Pending
                }
            }

    /**
     * The button is Enabled only when all three flags are true.
     */
    fun buttonState(): Flow<ButtonState> = combine(
        usernameValid,
        passwordValid,
        repeatPasswordValid
    ) { username, password, repeatPassword ->
        if (username && password && repeatPassword) {
            ButtonState.Enabled
        } else {
            ButtonState.Disabled
        }
    }

    val registerDataFlow = registerViewModel.registerDataFlow.filterNotNull()

    /** true selects the email tab, false the username tab. */
    fun syncSelectTab(useEmail: Boolean) {
        usernameEnabled.value = useEmail
    }

    fun setUsernameData(value: String) {
        username.value = value.toCharArray()
    }

    fun checkPasswordData(value: String) {
        password.value = value.toCharArray()
    }

    /**
     * The password is also set, so the match check compares against the latest first entry.
     */
    fun checkRepeatPasswordData(repeat: String, password: String) {
        this.password.value = password.toCharArray()
        repeatPassword.value = repeat.toCharArray()
    }

    /**
     * Hands the typed username (also as the email on the email tab) and password to the register
     * view model and starts the registration.
     */
    fun signUp() {
        // Without a typed username, nothing is sent and registration is not started.
        val name = username.value ?: return
        // Copies are sent so the register data does not share the arrays that onCleared wipes. On
        // the email tab the username is also used as the email; otherwise email is set to null.
        registerViewModel.updateRegisterData {
            it.copy(
                username = name.copyOf(),
                password = password.value?.copyOf(),
                email = if (usernameEnabled.value) name.copyOf() else null,
            )
        }
        registerViewModel.completeRegistration()
    }
}
