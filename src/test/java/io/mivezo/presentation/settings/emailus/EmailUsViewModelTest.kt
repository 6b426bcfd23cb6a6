package io.mivezo.presentation.settings.emailus

import android.app.Application
import android.os.Looper
import app.core.AndroidStringResolver
import app.core.EmailUsRepository
import app.core.UiState
import io.mivezo.domain.emailus.usecase.SendEmailUsUseCase
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The email-us form: a blank message keeps the send button off; a filled form is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailUsViewModelTest {

    private val sent = mutableListOf<Pair<String, String>>()
    private val repository = object : EmailUsRepository {
        override suspend fun send(email: String, message: String) { sent += email to message }
    }
    private val viewModel = EmailUsViewModel(SendEmailUsUseCase(repository), AndroidStringResolver(RuntimeEnvironment.getApplication()))

    @Test
    fun blankMessageIsRefusedAndAFilledFormIsSent() {
        viewModel.emailInput.value = "user@example.com"
        viewModel.messageInput.value = "   "
        assertEquals(ButtonState.Disabled, runBlocking { viewModel.buttonState.first() })

        viewModel.messageInput.value = "Hello"
        assertEquals(ButtonState.Enabled, runBlocking { viewModel.buttonState.first() })

        viewModel.submit()
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.sendState.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(UiState.Success(Unit), viewModel.sendState.value)
        assertEquals(listOf("user@example.com" to "Hello"), sent)
    }
}
