/*
 * Validates a contact form and sends it. The view writes emailInput and messageInput; buttonState
 * checks each one after a pause and is Enabled only when both pass. submit sends the current
 * values and reports progress on sendState.
 */
package io.mivezo.presentation.settings.emailus

import app.core.StringResolver
import app.core.UiState as DataBundleKeys
import app.core.EmailUsInput
import app.core.LoadResult2
import app.core.ViewBindings
import io.mivezo.app.R
import app.core.ViewModelScopeHolder
import io.mivezo.domain.emailus.usecase.SendEmailUsUseCase
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class EmailUsViewModel(
    private val sendEmailUseCase: SendEmailUsUseCase,
    private val localizer: StringResolver
): ViewModelScopeHolder() {

    // region inputs
    @JvmField val emailInput = MutableStateFlow<String?>(null)
    @JvmField val messageInput = MutableStateFlow<String?>(null)
    // endregion

    // region texts
    private val emailPattern = Regex("[a-zA-Z0-9\$+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+(\\.[a-zA-Z]{2,4})?")
    /**
     * A getter, so each read builds a new flow; combine emits nothing until both filtered inputs
     * have produced a result.
     */
    val buttonState get() = combine(
        emailInput.filterNotNull().flatMapLatest { flow {
            delay(500L) // startDelay
            if (it.isBlank() || it.matches(emailPattern).not()) {
                // Failure carries the localized error, while Pending marks the field as valid.
                emit(LoadResult2.Failure(localizer.getString(R.string.email_us_invalid_email)))
            } else emit(LoadResult2.Pending)
        }},
        messageInput.filterNotNull().flatMapLatest { flow {
            delay(500L) // startDelay
            if (it.isBlank()) {
                emit(LoadResult2.Failure(localizer.getString(R.string.email_us_empty_message)))
            } else emit(LoadResult2.Pending)
        }},
    ) { email, message -> when (email is LoadResult2.Pending && message is LoadResult2.Pending) {
        true -> ButtonState.Enabled
        else -> ButtonState.Disabled
    }}
    // endregion

    // region action
    val sendState = MutableStateFlow<DataBundleKeys<Unit>?>(null)
    /**
     * Observers first see Loading, then Success, or a failure built from the localized title and
     * message.
     */
    fun submit() {
        scope.launch {
            sendState.value = DataBundleKeys.Loading
            val input = EmailUsInput("${emailInput.value}", "${messageInput.value}")
            val result = sendEmailUseCase(input)
            when {
                result.isSuccess -> sendState.value = DataBundleKeys.Success(Unit)
                else -> result.exceptionOrNull()?.let {
                    val confirm = localizer.getString(R.string.email_us_send_error_title)
                    val content = localizer.getString(R.string.email_us_send_error_message)
                    sendState.value = DataBundleKeys.failed(confirm, content)
                }
            }
        }
    }
    // endregion

}
