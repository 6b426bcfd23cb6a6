package io.mivezo.app.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.DeviceRepository
import app.core.ScanSettings2
import app.core.ScanState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import io.mivezo.app.R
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
import io.mivezo.app.home.FromStart.tap

/**
 * A smart scan started on the map: each fix in a new cell is a heartbeat that the stand-in credits,
 * a mocked fix credits nothing, the points shown grow by what it credited, and stopping stores the
 * session. Play services don't run here, so the test answers the location-settings check and
 * hands the fixes to the service's location callback as the fused provider would.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScanningTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun points() = stub("api/v1/user_leaderboard", "{}").jsonObject["user"]!!.jsonObject["points"]!!.jsonPrimitive.content.toDouble().toInt()

    @Test
    fun aScanCreditsTheNewCellsItPassesAndStoresItsSession() {
        onAPhone()
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        GlobalContext.get().get<DeviceRepository>().setScanSettings(ScanSettings2(Duration.FIFTEEN_MINUTES, HeartbeatInterval.SIXTY_SECONDS, ScanMode.SMART))
        val service = runningScanService()
        val before = points()
        val sessions = stub("api/v1/scanning_sessions").jsonArray.size

        val map = Robolectric.buildActivity(ScanForPointsMapActivity::class.java, Intent(app, ScanForPointsMapActivity::class.java)).setup().get()
        assertTrue(idleUntil { map.findViewById<View>(R.id.startScanningButton).isShown })
        map.findViewById<View>(R.id.startScanningButton).tap()
        idleUntil(500) { false }
        map.onActivityResult(ScanForPointsMapActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, null)
        // The service scans once the map has the user's profile; its countdown shows the stop button.
        assertTrue(idleUntil { (service.scanState.value is ScanState.Scanning || service.scanState.value is ScanState.Countdown) && map.findViewById<View>(R.id.stopScanningButton).isShown })

        val callback = ScanForPointsService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(service) as LocationCallback
        val (lat, lon) = Random.nextDouble(-60.0, 60.0) to Random.nextDouble(-170.0, 170.0)
        listOf(false, false, true).forEachIndexed { fix, mocked ->
            callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
                latitude = lat + fix * 0.01; longitude = lon; isMock = mocked; time = System.currentTimeMillis()
            })))
            idleUntil(5_000) { service.heartbeats.value.size > fix && service.heartbeats.value.last().uploaded }
        }
        assertEquals(listOf(1, 1, 0), service.heartbeats.value.map { it.points })
        assertEquals(before + 2, points())
        val board = Robolectric.buildActivity(ScanForPointsActivity::class.java,
            Intent(app, ScanForPointsActivity::class.java).putExtra("SCAN_FOR_POINTS_FLOW_KEY", "LEADERBOARD")).setup().get()
        val shown = board.findViewById<TextView>(R.id.userPoints)
        assertTrue(idleUntil { shown.text.toString() == app.getString(R.string.scan_for_points_multiple_label, "${before + 2}") })

        map.findViewById<View>(R.id.stopScanningButton).tap()
        assertTrue(idleUntil { stub("api/v1/scanning_sessions").jsonArray.size > sessions })
        val session = stub("api/v1/scanning_sessions").jsonArray.last().jsonObject
        assertEquals(3, session["heartbeats"]!!.jsonArray.size)
    }
}
