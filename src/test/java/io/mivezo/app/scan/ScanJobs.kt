/*
 * Helpers shared by the scan tests: waiting, a phone-like build, calls to the test server, and a
 * scanning service that screens can bind. runningScanService has to run before any screen that
 * binds the service is built. It installs the key store provider first, so the service's keys have
 * somewhere to go.
 */
package io.mivezo.app.scan

import android.content.ComponentName
import android.content.Intent
import io.mivezo.app.home.FromStart
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Idles the main looper until [done] holds, waiting for IO in between (at most about [millis]). */
internal fun idleUntil(millis: Long = 15_000, done: () -> Boolean): Boolean = FromStart.idleUntil(millis, done = done)

/** The run's device reports a phone's build, so FindEmulator lets scanning go ahead. */
internal fun onAPhone() {
    ShadowBuild.setFingerprint("mivezo/phone/phone:15/AP3A/1:user/release-keys")
    ShadowBuild.setHardware("qcom")
    ShadowBuild.setModel("Phone 8")
    ShadowBuild.setProduct("phone")
}

/** A call to the stand-in server (-Dmivezo.server.url), its answer as JSON. */
internal fun stub(path: String, body: String? = null): JsonElement = Json.parseToJsonElement(FromStart.server(path, body))

/**
 * The scanning service as the system would run it: created, and handed to the screens that bind
 * it. The app's keys go to the key store stand-in: Robolectric has no AndroidKeyStore.
 */
internal fun runningScanService(): ScanForPointsService {
    // Installed before the service is created, so any key the app makes goes to
    // AndroidKeyStoreStandIn.
    AndroidKeyStoreStandIn.install()
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, ScanForPointsService::class.java)
    // create() runs only onCreate; onStartCommand is never called here.
    val service = Robolectric.buildService(ScanForPointsService::class.java, intent).create().get()
    // From here on, bindService calls with this intent receive the binder of this one instance, so
    // every screen shares the same service.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, ComponentName(app, ScanForPointsService::class.java), service.onBind(intent),
    )
    // Returned so that tests can read the service's state flows directly.
    return service
}
