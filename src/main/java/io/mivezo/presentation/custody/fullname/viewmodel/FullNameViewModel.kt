/*
 * Checks a typed first and last name and derives whether a button is enabled. Each name stream
 * restarts a 500 ms wait on every new value; afterwards a non-blank name sets its private filled
 * flag and emits Pending, while a blank one clears it and emits a Failure with a resolved message.
 * buttonState combines both flags. The flags change only while firstNameState and lastNameState
 * are being collected.
 */
package io.mivezo.presentation.custody.fullname.viewmodel

import app.core.DeviceRepository
import app.core.ViewBindings
import app.core.LoadResult2 as LoadResult
import app.core.StringResolver
import io.mivezo.app.R
import app.core.ViewModelScopeHolder
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class FullNameViewModel(
    val repository: DeviceRepository,
    private val resourceProvider: StringResolver,
) : ViewModelScopeHolder() {


    /**
     * Null start values are dropped by filterNotNull, so nothing is checked before the first
     * input.
     */
    val firstName = MutableStateFlow<String?>(null)
    val lastName = MutableStateFlow<String?>(null)

    private val firstNameFilled = MutableStateFlow(false)
    private val lastNameFilled = MutableStateFlow(false)

    /**
     * The getter builds a new combined flow on each access.
     */
    val buttonState: Flow<ButtonState>
        get() = combine(
            firstNameFilled,
            lastNameFilled
        ) { firstNameStatus, lastNameStatus ->
            if (firstNameStatus && lastNameStatus) ButtonState.Enabled else ButtonState.Disabled
        }

    // Each new first name is checked after a short delay; a blank one yields an error message.
    val firstNameState: Flow<LoadResult> = firstName.filterNotNull().flatMapLatest { firstName ->
        flow {
            // flatMapLatest cancels this wait when a newer value arrives, so typing "A", "An",
            // "Ann" quickly checks only "Ann".
            delay(500L)

            val firstNameIsValid = firstName.isNotBlank()
            firstNameFilled.value = firstNameIsValid

            if (firstNameIsValid) emit(LoadResult.Pending)
            else emit(LoadResult.Failure(resourceProvider.getString(R.string.full_name_first_name_error)))
        }
    }

    // Each new last name is checked after a short delay; a blank one yields an error message.
    val lastNameState: Flow<LoadResult> = lastName.filterNotNull().flatMapLatest { lastName ->
        flow {
            delay(500L)

            val lastNameIsValid = lastName.isNotBlank()
            lastNameFilled.value = lastNameIsValid

            if (lastNameIsValid) emit(LoadResult.Pending)
            else emit(LoadResult.Failure(resourceProvider.getString(R.string.full_name_last_name_error)))
        }
    }

}
