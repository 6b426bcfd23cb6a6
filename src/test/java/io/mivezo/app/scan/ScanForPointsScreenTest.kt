package io.mivezo.app.scan

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.DeviceRepository
import app.core.HeartbeatSelectorComponent
import app.core.ScanSettings2
import io.mivezo.app.R
import io.mivezo.app.scan.map.ScanForPointsMapActivity
import io.mivezo.app.scan.settings.ScanModeSelectorComponent
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment
import io.mivezo.domain.scan.model.Duration
import io.mivezo.domain.scan.model.HeartbeatInterval
import io.mivezo.domain.scan.model.ScanMode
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.mivezo.app.home.FromStart.tap

/** The scan-for-points screens as the app opens them: guide, leaderboard and scan settings. */
@RunWith(RobolectricTestRunner::class)
class ScanForPointsScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun open(flow: String) = runningScanService().let { Robolectric.buildActivity(
        ScanForPointsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanForPointsActivity::class.java)
            .putExtra("SCAN_FOR_POINTS_FLOW_KEY", flow).putExtra("HAS_TOOLBAR_ARG_KEY", true),
    ).setup().get() }

    @Test
    fun theGuidesStartButtonMarksItSeenAndOpensTheMap() {
        onAPhone()
        val guide = open("GUIDE")
        guide.findViewById<View>(R.id.startScanningButton).tap()

        assertEquals(ScanForPointsMapActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(GlobalContext.get().get<DeviceRepository>().isScanGuideCompleted())
    }

    @Test
    fun theLeaderboardShowsTheUsersPointsFromTheServer() {
        val screen = open("LEADERBOARD")
        val username = screen.findViewById<TextView>(R.id.username)
        assertTrue(idleUntil { username.text.isNotEmpty() })

        val user = stub("api/v1/user_leaderboard", "{}").jsonObject["user"]!!.jsonObject
        assertEquals("did:..." + user["id"]!!.jsonPrimitive.content.takeLast(5), username.text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.leaderboardRanking).text.startsWith(user["points"]!!.jsonPrimitive.content.toDouble().toInt().toString()))
    }

    @Test
    fun aCustomScanModeChosenInTheSettingsIsStored() {
        val screen = open("SCAN_SETTINGS")
        idleUntil { screen.findViewById<View>(R.id.customModeCard) != null }
        screen.findViewById<ScanModeSelectorComponent>(R.id.customModeCard).binding.settingsButton.tap()
        lateinit var selector: ScanForPointsScanSettingsSelectorContainerFragment
        idleUntil {
            screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ScanForPointsScanSettingsSelectorContainerFragment>().firstOrNull()?.also { selector = it } != null
        }
        val rows = selector.requireView().findViewById<android.view.ViewGroup>(R.id.durationLinearLayout)
        (0 until rows.childCount).map { rows.getChildAt(it) as HeartbeatSelectorComponent }
            .first { it.tag == Duration.THIRTY_MINUTES }.binding.selectionCheck.tap()
        val intervals = selector.requireView().findViewById<android.view.ViewGroup>(R.id.heartbeatsLinearLayout)
        (0 until intervals.childCount).map { intervals.getChildAt(it) as HeartbeatSelectorComponent }
            .first { it.tag == HeartbeatInterval.TEN_SECONDS }.binding.selectionCheck.tap()
        selector.requireView().findViewById<View>(R.id.saveSettingsButton).tap()
        idleUntil(1_000) { false }

        val stored = GlobalContext.get().get<DeviceRepository>().getScanSettings()
        assertEquals(ScanSettings2(Duration.THIRTY_MINUTES, HeartbeatInterval.TEN_SECONDS, ScanMode.CUSTOM), stored)
    }
}
