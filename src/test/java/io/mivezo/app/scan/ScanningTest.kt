/*
 * Runs one whole smart scan against the test server, from a signed-up user's home tab to the
 * stored session. Order matters: the phone build, sign-up, WorkManager, permissions and scan
 * settings come first, then the bound service, then the screens. Points and the session count are
 * read before scanning, so later reads can be compared with them. Fixes go straight to the
 * service's private location callback, and each waits for its heartbeat to upload before the next.
 */
package io.mivezo.app.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.DeviceRepository
import app.core.ScanSettings2
import app.core.Coordinate
import app.core.ScanState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.uber.h3core.H3Core
import io.mivezo.app.R
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.custody.Onboarding.shown
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.scan.map.ScanForPointsMapHelper
import io.mivezo.app.scan.map.ScanForPointsMapActivity
import io.mivezo.domain.scan.model.Duration
import io.mivezo.domain.scan.model.HeartbeatInterval
import io.mivezo.domain.scan.model.ScanMode
import kotlin.random.Random
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-up user's smart scan started on the map: home's scan tab shows its stop button only while
 * the scan runs; each fix in a new cell is a heartbeat that the stand-in credits to the user, a
 * return to a cell or a mocked fix credits nothing (and leaves the cell's credited entry as it was),
 * the user's points, leaderboard row and map show what it credited, and stopping stores the
 * session. Play services don't run here, so the test answers the location-settings check and
 * hands the fixes to the service's location callback as the fused provider would.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScanningTest {

    @After
    fun tearDown() {
        // Stops the app's Koin context, so the next test can start a fresh one.
        stopKoin()
    }

    /**
     * Fetches the user's entry from the leaderboard endpoint, looked up by did.
     */
    private fun user(did: String) = stub("api/v1/user_leaderboard", """{"did":"$did"}""").jsonObject["user"]!!.jsonObject
    /**
     * Points may come as a decimal string, so they pass through Double: "5.0" gives 5.
     */
    private fun points(did: String) = user(did)["points"]!!.jsonPrimitive.content.toDouble().toInt()

    @Test
    fun aScanCreditsTheNewCellsItPassesAndStoresItsSession() {
        onAPhone()
        FromStart.startDevice()
        FromStart.signUp("KE")
        val did = CreditJobs.did()
        val app = RuntimeEnvironment.getApplication()
        // Puts WorkManager's test instance in place before any screen or the service schedules
        // work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Location and notification permissions are granted up front, so no permission request
        // comes up during the scan.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // Stored before the service is created, so the scan reads SMART mode with these settings.
        GlobalContext.get().get<DeviceRepository>().setScanSettings(ScanSettings2(Duration.FIFTEEN_MINUTES, HeartbeatInterval.SIXTY_SECONDS, ScanMode.SMART))
        val service = runningScanService()
        val before = points(did)
        // These baselines are taken before scanning: the points check later expects exactly two
        // more, and the session check a longer list.
        val sessions = stub("api/v1/scanning_sessions").jsonArray.size

        // Home's scan tab of a user who isn't scanning offers the scan, not its stop.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", false)).setup().get()
        home.screen.click(R.id.menu_scan)
        val tab = home.shown(ScanForPointsFragment::class.java).requireView()
        assertTrue(idleUntil { tab.findViewById<View>(R.id.launchScanButton).isShown })
        // While no scan runs, the scanning button stays hidden.
        assertFalse(tab.findViewById<View>(R.id.scanningButton).isShown)

        val map = Robolectric.buildActivity(ScanForPointsMapActivity::class.java, Intent(app, ScanForPointsMapActivity::class.java)).setup().get()
        assertTrue(idleUntil { map.findViewById<View>(R.id.startScanningButton).isShown })
        map.screen.click(R.id.startScanningButton)
        // The condition never holds, so this only idles for about half a second and lets the start
        // request play out.
        idleUntil(500) { false }
        // Delivers RESULT_OK for REQUEST_CODE_SCAN by hand, as if the user had accepted the
        // location-settings check.
        map.onActivityResult(ScanForPointsMapActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, null)
        // The service scans once the map has the user's profile; its countdown shows the stop buttons.
        assertTrue(idleUntil { service.scanState.value is ScanState.Countdown && map.findViewById<View>(R.id.stopScanningButton).isShown })
        // The user unlocks the map while the scan counts down: its next ticks leave it unlocked.
        map.screen.click(R.id.lockButton)
        // Advances the main looper's clock by two seconds, so countdown ticks run after the
        // unlock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(idleUntil { !map.findViewById<View>(R.id.lockButton).isShown })
        // Once the scan runs, the home tab swaps its launch button for the scanning button.
        assertTrue(idleUntil { tab.findViewById<View>(R.id.scanningButton).isShown && !tab.findViewById<View>(R.id.launchScanButton).isShown })

        // Reads the service's private locationCallback by reflection, so fixes can be handed to it
        // directly.
        val callback = ScanForPointsService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(service) as LocationCallback
        // The start point is random within ±60° latitude and ±170° longitude, so each run scans
        // different cells.
        val (lat, lon) = Random.nextDouble(-60.0, 60.0) to Random.nextDouble(-170.0, 170.0)
        // A new cell, another, back to the first, and a mocked fix in a third.
        listOf(0 to false, 1 to false, 0 to false, 2 to true).forEachIndexed { fix, (cell, mocked) ->
            callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
                // Cells lie 0.01° of latitude apart, about 1.1 km, so each step lands in a
                // different resolution-9 cell. The time is set to now so each fix is current.
                latitude = lat + cell * 0.01; longitude = lon; isMock = mocked; time = System.currentTimeMillis()
            })))
            // Waits until this fix's heartbeat exists (size > fix, so size 3 for the third fix)
            // and the latest one is uploaded. A timeout is not asserted here; the checks below
            // catch it.
            idleUntil(5_000) { service.heartbeats.value.size > fix && service.heartbeats.value.last().uploaded }
        }
        // Points per heartbeat, in order: each new cell earns 1, and the return to cell 0 and the
        // mocked fix earn 0.
        assertEquals(listOf(1, 1, 0, 0), service.heartbeats.value.map { it.points })
        // 1 + 1 + 0 + 0 gives 2 points above the baseline.
        assertEquals(before + 2, points(did))
        // The user's leaderboard shows them with those points; their map shows the cells as claimed.
        val board = Robolectric.buildActivity(ScanForPointsActivity::class.java,
            Intent(app, ScanForPointsActivity::class.java).putExtra("SCAN_FOR_POINTS_FLOW_KEY", "LEADERBOARD")).setup().get()
        val shown = board.findViewById<TextView>(R.id.userPoints)
        // The expected text is the app's own label resource formatted with before + 2, so the
        // number's formatting comes from the resource.
        assertTrue(idleUntil { shown.text.toString() == app.getString(R.string.scan_for_points_multiple_label, "${before + 2}") })
        assertEquals("did:..." + did.takeLast(5), board.findViewById<TextView>(R.id.username).text.toString())
        lateinit var style: Style
        map.findViewById<MapView>(R.id.scanForPointsMap).getMapboxMap().getStyle { style = it }
        // Moves the map back to the first fix, so its cell is among the requested hexagons.
        map.setMapLocation(Coordinate(lat, lon), null)
        val here = H3Core.newInstance().latLngToCellAddress(lat, lon, 9)
        assertTrue(idleUntil(30_000) {
            // A claimed cell carries the type property ClaimedCell, where an unclaimed one shows
            // PointsCell.
            style.sourceData[ScanForPointsMapHelper.REQUESTED_HEXAGONS_SOURCE]?.features?.any { it.id() == here && it.getStringProperty("type") == "ClaimedCell" } == true
        })

        map.screen.click(R.id.stopScanningButton)
        // The session reaches the server after the stop, so the test waits for the list to grow
        // past the count read at the start.
        assertTrue(idleUntil { stub("api/v1/scanning_sessions").jsonArray.size > sessions })
        val session = stub("api/v1/scanning_sessions").jsonArray.last().jsonObject
        // All four fixes count as heartbeats of the session, the uncredited ones included.
        assertEquals(4, session["heartbeats"]!!.jsonArray.size)
    }
}
