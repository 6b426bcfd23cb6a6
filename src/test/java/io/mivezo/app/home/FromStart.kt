package io.mivezo.app.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.core.DeviceRepository
import app.core.UiState
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.sessions.SessionLifecycleService
import io.mivezo.app.scan.AndroidKeyStoreStandIn
import io.mivezo.domain.custody.model.copy
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel
import java.util.Collections
import java.util.UUID
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the jobs of the home part need from the start under Robolectric: what a device gives
 * (Firebase's start by its content provider, the sessions service's binder, the Android keystore)
 * and a user who signed up in the app against the stand-in.
 */
object FromStart {

    /** What would have crashed the app on a device: the exceptions no code caught. */
    private val crashes = Collections.synchronizedList(ArrayList<Throwable>())

    /** Runs the main looper until [done] or about 10 s pass (IO runs on other threads meanwhile). */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** Starts Firebase as the manifest's provider does on a device; Robolectric runs no provider by itself. */
    fun startDevice() {
        // As on a device, where the runtime's handler ends the app (Crashlytics passes crashes on to it).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        val sessions = Robolectric.setupService(SessionLifecycleService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SessionLifecycleService::class.java),
            sessions.onBind(Intent(app, SessionLifecycleService::class.java)),
        )
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "io.mivezo.app.firebaseinitprovider")
    }

    /** Signs a new user up with the app's custody registration and logs them in, in [country]. */
    fun signUp(country: String): String {
        val koin = GlobalContext.get()
        koin.get<DeviceRepository>().setCountryCode(country)
        val username = "user" + UUID.randomUUID().toString().take(8)
        val register = koin.get<CustodyServiceRegisterViewModel> { parametersOf(SavedStateHandle()) }
        register.updateRegisterData { it.copy(username = username.toCharArray(), password = "135790".toCharArray()) }
        register.completeRegistration()
        check(idleUntil { register.registrationStateFlow.value.let { it != null && it !is UiState.Loading } })
        check(register.registrationStateFlow.value is UiState.Success) { "${register.registrationStateFlow.value}" }
        return username
    }
}
