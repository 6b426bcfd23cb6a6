/*
 * Shared helpers for the home and custody tests under Robolectric. startDevice does what a device
 * would: it records uncaught exceptions, installs the keystore, binds the Firebase sessions
 * service and runs Firebase's init provider. signUp then registers a user through the app's
 * registration view model. idleUntil is the one wait loop: it steps the main looper, rethrows any
 * recorded crash and polls a condition. tap and enter wait through it until their view is shown
 * and enabled. server and sentCode call the server at the mivezo.server.url system property.
 */
package io.mivezo.app.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import app.core.DeviceRepository
import app.core.UiState
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.sessions.SessionLifecycleService
import io.mivezo.app.R
import io.mivezo.app.scan.AndroidKeyStoreStandIn
import io.mivezo.app.settings.SettingsFragment
import io.mivezo.domain.custody.model.copy
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Collections
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the jobs of the home part need from the start under Robolectric: what a device gives
 * (Firebase's start by its content provider, the sessions service's binder, the Android keystore)
 * and a user who signed up in the app against the stand-in; and what all jobs share: the bounded
 * wait on the main looper and the calls to the stand-in.
 */
object FromStart {

    /** What would have crashed the app on a device: the exceptions no code caught. */
    private val crashes = Collections.synchronizedList(ArrayList<Throwable>())

    /**
     * Runs the main looper, its clock moved on by [step] each round (where the screens wait on delays), until [done] or about
     * [millis] pass in rounds of [pause] ms (IO runs on other threads meanwhile). On timeout: false, or with [failure] an
     * AssertionError with its message (the app's threads printed first).
     */
    fun idleUntil(millis: Long = 10_000, step: Duration = Duration.ZERO, pause: Long = 25, failure: (() -> String)? = null, done: () -> Boolean): Boolean {
        // Rounds are millis / pause. The defaults give 10000 / 25 = 400 rounds, at least 10 s of
        // wall time. With step ZERO, only tasks already due on the looper run.
        repeat((millis / pause).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // A crash recorded by the handler that startDevice sets fails the test here. It is
            // checked before done, so a crashed app is not reported as a timeout.
            crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
            if (done()) return true
            Thread.sleep(pause)
        }
        if (failure == null) return false
        // Before failing, prints the stacks of threads running app code (class names with mivezo
        // or app.core), up to 40 frames each.
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { "mivezo" in it.className || "app.core" in it.className }) System.err.println("DUMP " + t.name + st.take(40).joinToString("\n  ", "\n  ")) }
        throw AssertionError(failure())
    }

    /** What a user can tell [view] by: its id's name, else its class, with its text where it has one. */
    private fun name(view: View): String =
        (runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.javaClass.simpleName) +
            ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")

    /**
     * [view] once a user can use it: shown (it and its parents visible in a window) and enabled, waiting for that as a user
     * would (about 20 s); else a failure that says which view is hidden or disabled.
     */
    private fun usable(view: View, action: String): View {
        // Waits up to 20 s in 50 ms looper steps. The message is built only on failure, from the
        // view's state at that point. Since a failure message is given, idleUntil throws on
        // timeout, so reaching the return means the view is usable.
        if (view.isShown && view.isEnabled) return view
        idleUntil(20_000, Duration.ofMillis(50), 25, { "can't $action ${name(view)}: it is ${if (view.isShown) "disabled" else "not shown"}" }) { view.isShown && view.isEnabled }
        return view
    }

    /** Taps the view as a user does: only one that is shown and enabled. */
    fun View.tap() {
        usable(this, "tap")
        // performClick runs the click listener as a tap would, without touch events.
        performClick()
    }

    /** Types [text] into the field as a user does: only one that is shown and enabled. */
    fun TextView.enter(text: CharSequence) {
        usable(this, "type into")
        // setText replaces the whole text at once, so text watchers see one change rather than
        // key-by-key input.
        setText(text)
    }

    /** The stand-in's answer to [path]: POST of [body], else GET. */
    fun server(path: String, body: String? = null): String {
        // The path is appended to the property value as is.
        val connection = URL(System.getProperty("mivezo.server.url") + path).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the input stream sends the request; an error status makes getInputStream throw.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** The code the stand-in last sent to [email]. */
    fun sentCode(email: String): String = Json.parseToJsonElement(server("stub/codes?email=$email")).jsonObject.getValue("latest").jsonPrimitive.content

    /** The profile, opened from [main]'s toolbar. */
    fun profile(main: MainActivity): SettingsFragment {
        // The profile item exists only once the activity has built its options menu, so it is
        // awaited visible and enabled before the click.
        assertTrue(idleUntil { shadowOf(main).optionsMenu?.findItem(R.id.menu_profile)?.run { isVisible && isEnabled } == true })
        shadowOf(main).clickMenuItem(R.id.menu_profile)
        var settings: SettingsFragment? = null
        assertTrue(idleUntil { settings = main.supportFragmentManager.findFragmentById(R.id.container) as? SettingsFragment; settings?.view != null })
        return settings!!
    }

    /** Starts Firebase as the manifest's provider does on a device; Robolectric runs no provider by itself. */
    fun startDevice() {
        // As on a device, where the runtime's handler ends the app (Crashlytics passes crashes on to it).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric binds no services by itself, so the service is created and its binder
        // registered for bind calls to its component.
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
        // The country is set first, so it is in place when registration runs.
        koin.get<DeviceRepository>().setCountryCode(country)
        val username = "user" + UUID.randomUUID().toString().take(8)
        // Koin supplies the view model, given an empty SavedStateHandle as its parameter.
        val register = koin.get<CustodyServiceRegisterViewModel> { parametersOf(SavedStateHandle()) }
        // The username is random so each call registers a new user; both credentials go in as char
        // arrays.
        register.updateRegisterData { it.copy(username = username.toCharArray(), password = "135790".toCharArray()) }
        register.completeRegistration()
        // Waits up to 10 s for the state to leave null and Loading. Only Success then passes, and
        // any other state fails with its value in the message.
        check(idleUntil { register.registrationStateFlow.value.let { it != null && it !is UiState.Loading } })
        check(register.registrationStateFlow.value is UiState.Success) { "${register.registrationStateFlow.value}" }
        return username
    }
}
