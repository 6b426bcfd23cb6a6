/*
 * Holds the two passphrase entries as char arrays in state flows and turns each change into a
 * debounced check that yields Success or a Failure message. The strength check also records which
 * requirements pass, in requirementsFlow. The match check compares both entries. The button flow
 * enables only when both checks succeed.
 */
package io.mivezo.presentation.expert.register.passphrase.viewmodel

import app.core.StringResolver
import app.core.LoadResult2 as LoadResult
import app.core.PasswordRequirements
import io.mivezo.app.R
import app.core.ViewModelScopeHolder
import app.core.wipe
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class PassphraseViewModel(
    @JvmField val registerViewModel: ExpertUserRegisterViewModel,
    private val resourceResolver: StringResolver
) : ViewModelScopeHolder() {
    // Input State Management
    val passphraseFlow = MutableStateFlow<CharArray?>(null)
    /**
     * Stays null until first set, and the match check waits on both entries being non-null.
     */
    val repeatedPassphraseFlow = MutableStateFlow<CharArray?>(null)
    /**
     * Starts with every requirement false; only passphraseState rewrites it.
     */
    val requirementsFlow = MutableStateFlow(PasswordRequirements(false, false, false, false, false))
    /**
     * Needs at least 11 characters with a lowercase letter, an uppercase letter and a listed
     * special character; it has no digit lookahead.
     */
    private val complexityRegex = Regex("^(?=.{11,})(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&{_~|+<.)\u2019\u201d(>*;?}\u00bf,:=!]).*$")

    /**
     * Each array is wiped while still referenced, then the reference is dropped.
     */
    override fun onCleared() {
        passphraseFlow.value.wipe()
        passphraseFlow.value = null
        repeatedPassphraseFlow.value.wipe()
        repeatedPassphraseFlow.value = null
    }

    /**
     * combine emits nothing until both checks have produced a first result.
     */
    fun buttonState(): Flow<ButtonState> =
        combine(passphraseState(), repeatPassphraseState()) { password, passphrase ->
            if (password is LoadResult.Success && passphrase is LoadResult.Success) {
                ButtonState.Enabled
            } else {
                ButtonState.Disabled
            }
        }

    /** The check of the passphrase typed, a short while after the last keystroke. */
    fun passphraseState(): Flow<LoadResult> =
        passphraseFlow.filterNotNull().flatMapLatest {
            // flatMapLatest cancels the pending block on each new keystroke, so only input left
            // alone for 500 ms is checked.
            flow {
                // Small delay so validation does not run on every keystroke
                delay(500L)
                val password = it.concatToString()
                if (it.isNotEmpty() && password.matches(complexityRegex)) {
                    requirementsFlow.update { PasswordRequirements(true, true, true, true, true) }
                    emit(LoadResult.Success)
                } else {
                    // Each flag is set separately, so "abc" gives hasMinLength false (3 < 11),
                    // hasLowercase true and the rest false.
                    requirementsFlow.update { state ->
                        state.copy(hasMinLength = password.length >= 11)
                    }
                    requirementsFlow.update { state ->
                        state.copy(hasUppercase = password.matches(Regex("^(?=.*[A-Z]).*$")))
                    }
                    requirementsFlow.update { state ->
                        state.copy(hasLowercase = password.matches(Regex("^(?=.*[a-z]).*$")))
                    }
                    requirementsFlow.update { state ->
                        state.copy(hasDigit = password.matches(Regex("^(?=.*[0-9]).*$")))
                    }
                    requirementsFlow.update { state ->
                        state.copy(hasSpecial = password.matches(Regex("^(?=.*[@#$%^&{_~|+<.)\u2019\u201d(>*;?}\u00bf,:=!]).*$")))
                    }
                    // Empty input clears every flag set just above.
                    if (it.isEmpty()) {
                        requirementsFlow.update { PasswordRequirements(false, false, false, false, false) }
                    }
                    emit(LoadResult.Failure(resourceResolver.getString(R.string.passphrase_invalid)))
                }
            }
        }


    /**
     * Rechecks when either entry changes, once both are non-null.
     */
    fun repeatPassphraseState() =
        combine(
            passphraseFlow.filterNotNull(),
            repeatedPassphraseFlow.filterNotNull()
        ) { password, repeated ->
            password to repeated
        }
            .flatMapLatest { pair ->
                flow {
                    delay(500L) // small debounce
                    // contentEquals compares the characters, not the array references.
                    if (pair.first.contentEquals(pair.second)) {
                        emit(LoadResult.Success)
                    } else {
                        emit(LoadResult.Failure(resourceResolver.getString(R.string.passphrases_do_not_match)))
                    }
                }
            }
}
