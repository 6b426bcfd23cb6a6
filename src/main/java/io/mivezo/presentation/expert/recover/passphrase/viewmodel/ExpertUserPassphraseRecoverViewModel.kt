/*
 * Takes a passphrase as a char array, checks it against a complexity rule once typing pauses, and
 * passes it to the recover view model when confirmed. Each new passphrase value drives
 * passphraseState. Confirming emits Loading, then success on eventFlow around the recover call.
 * onCleared wipes the array.
 */
package io.mivezo.presentation.expert.recover.passphrase.viewmodel

import app.core.StringResolver
import app.core.UiState as Event
import app.core.LoadResult2
import app.core.ViewModelScopeHolder
import app.core.missingInput as unexpectedNull
import app.core.wipe as clear
import io.mivezo.app.R
import io.mivezo.presentation.expert.recover.viewmodel.ExpertUserRecoverViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ExpertUserPassphraseRecoverViewModel(
    private val recoverer: ExpertUserRecoverViewModel,
    private val resources: StringResolver
) : ViewModelScopeHolder() {

    val passphrase = MutableStateFlow(null as CharArray?)

    /**
     * Requires at least 11 characters, plus a lowercase letter, an uppercase letter and one of the
     * listed symbols; for example, "abcdefghijK!" passes.
     */
    private val passphraseRegex = Regex("^(?=.{11,})(?=.*[a-z])(?=.*[A-Z])(?=.*[@#\$%^&{_~|+<.)’”(>*;?}¿,:=!]).*\$")

    private val events = MutableSharedFlow<Event<Unit>>()
    val eventFlow: Flow<Event<Unit>> = events.filterNotNull()

    // Validates the latest passphrase once it has stayed unchanged for 500 ms.
    val passphraseState: Flow<LoadResult2> = passphrase.filterNotNull().flatMapLatest {
        // flatMapLatest cancels this flow while it is still delayed if a newer value arrives, so
        // only the last edit gets checked.
        flow {
            delay(500)
            if (passphraseRegex.matches(it.concatToString()))
                emit(LoadResult2.Pending)
            else
                emit(LoadResult2.Failure(resources.resolve(R.string.error_passphrase_not_valid)))
        }
    }

    override fun onCleared() {
        passphrase.value.clear()
        passphrase.value = null
    }

    fun onPassphraseConfirmed() {
        scope.launch {
            events.emit(Event.Loading)
            recoverer.recover(passphrase.value ?: unexpectedNull())
            // Emitted only after recover returns; an exception from recover skips it.
            events.emit(Event.success(Unit))
        }
    }
}
