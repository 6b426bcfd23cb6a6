/*
 * Opens ScanForPointsMapActivity with a bound scanning service and watches the map style's source
 * of requested hexagons. Once that source first has data, the map is moved to a random point. The
 * test then waits until that point's resolution-9 H3 cell appears among the features, all of which
 * must be points cells. Last, the more-info button must open the overflow sheet showing the
 * pending title.
 */
package io.mivezo.app.scan

import android.content.Intent
import android.view.View
import app.core.Coordinate
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.uber.h3core.H3Core
import io.mivezo.app.R
import io.mivezo.app.scan.bottomsheet.ScanForPointsOverflowBottomSheet
import io.mivezo.app.scan.map.ScanForPointsMapActivity
import io.mivezo.app.scan.map.ScanForPointsMapHelper
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.RuntimeEnvironment
import io.mivezo.app.home.FromStart.tap

/** The scan map asks the stand-in for the hexagons around its centre and draws them; its overflow sheet explains them. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScanForPointsMapTest {

    @After
    fun tearDown() {
        // Stops the Koin context the app started, so the next test's application can start its
        // own.
        stopKoin()
    }

    @Test
    fun theMapDrawsTheCellsOfTheAreaItIsMovedTo() {
        // Runs before the activity is built, so the activity's bind reaches the service already
        // created.
        runningScanService()
        val app = RuntimeEnvironment.getApplication()
        val map = Robolectric.buildActivity(ScanForPointsMapActivity::class.java, Intent(app, ScanForPointsMapActivity::class.java)).setup().get()
        lateinit var style: Style
        // The callback assigns style. Reading this lateinit before the callback has run would
        // throw.
        map.findViewById<MapView>(R.id.scanForPointsMap).getMapboxMap().getStyle { style = it }

        val source = ScanForPointsMapHelper.REQUESTED_HEXAGONS_SOURCE
        assertTrue(idleUntil(60_000) { style.sourceData[source] != null })

        // Latitude stays within ±60° and longitude within ±170°, which keeps the point away from
        // the poles and the antimeridian.
        val (lat, lon) = Random.nextDouble(-60.0, 60.0) to Random.nextDouble(-170.0, 170.0)
        map.setMapLocation(Coordinate(lat, lon), null)
        // Feature ids are expected to be H3 addresses at resolution 9, so this address is compared
        // with each feature's id.
        val here = H3Core.newInstance().latLngToCellAddress(lat, lon, 9)
        assertTrue(idleUntil(60_000) { style.sourceData[source]?.features?.any { it.id() == here } == true })
        val cells = style.sourceData[source]!!.features
        // More than three features means the whole area around the centre was drawn, not only its
        // own cell.
        assertTrue(cells.size > 3 && cells.all { it.getStringProperty("type") == "PointsCell" })

        map.findViewById<View>(R.id.moreInfoButton).tap()
        // The sheet is fetched only once its view exists, because its title is read from that
        // view.
        idleUntil { map.supportFragmentManager.fragments.any { it is ScanForPointsOverflowBottomSheet && it.view != null } }
        val sheet = map.supportFragmentManager.fragments.filterIsInstance<ScanForPointsOverflowBottomSheet>().single()
        assertEquals(map.getString(R.string.scan_for_points_pending_title),
            sheet.requireView().findViewById<View>(R.id.pendingHexMapValue).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
