/*
 * Checks the scan-for-points screens that ScanForPointsActivity opens for each value of its flow
 * extra: the guide, the leaderboard and the scan settings. Every test first needs
 * runningScanService, and most open the screen through open, which adds the flow key and a toolbar
 * flag. Results are read back from the screen's views, from DeviceRepository in Koin, and from the
 * JSON that stub returns. tearDown stops Koin so that each test starts with its own global
 * context.
 */
package io.mivezo.app.scan

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.DeviceRepository
import app.core.HeartbeatSelectorComponent
import app.core.ScanSettings2
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.R
import io.mivezo.app.credit.CreditJobs
import io.mivezo.app.custody.Onboarding.click
import io.mivezo.app.custody.Onboarding.screen
import io.mivezo.app.home.FromStart
import io.mivezo.app.scan.map.ScanForPointsMapActivity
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

/** The scan-for-points screens as the app opens them: guide, leaderboard (the user's points and rows) and scan settings. */
@RunWith(RobolectricTestRunner::class)
class ScanForPointsScreenTest {

    /**
     * Runs after each test so Koin's process-wide context is cleared before the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * runningScanService is called before the activity is built; let then drops its result and
     * returns only the built activity.
     */
    private fun open(flow: String) = runningScanService().let { Robolectric.buildActivity(
        ScanForPointsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanForPointsActivity::class.java)
            .putExtra("SCAN_FOR_POINTS_FLOW_KEY", flow).putExtra("HAS_TOOLBAR_ARG_KEY", true),
    ).setup().get() }

    @Test
    fun theGuidesStartButtonMarksItSeenAndOpensTheMap() {
        // onAPhone runs before the guide is opened, so the guide is built under those conditions.
        onAPhone()
        val guide = open("GUIDE")
        guide.screen.click(R.id.startScanningButton)

        // nextStartedActivity takes the first intent started by the guide, which must be aimed at
        // the map.
        assertEquals(ScanForPointsMapActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(GlobalContext.get().get<DeviceRepository>().isScanGuideCompleted())
    }

    @Test
    fun leavingTheGuideReleasesTheScanService() {
        runningScanService()
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept rather than only its activity, so the lifecycle can be driven
        // further later in the test.
        val controller = Robolectric.buildActivity(ScanForPointsActivity::class.java,
            Intent(app, ScanForPointsActivity::class.java).putExtra("SCAN_FOR_POINTS_FLOW_KEY", "GUIDE")).setup()
        // Counts only bound connections of the scan service's connection type, ignoring any other
        // bindings.
        fun bound() = shadowOf(app).boundServiceConnections.count { it is ScanForPointsServiceConnection }
        // While the guide is resumed, it holds exactly one connection to the service.
        assertEquals(1, bound())
        // The user goes back; the finished screen is destroyed and lets go of the service.
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
        // Robolectric does not destroy a finishing activity by itself, so pause, stop and destroy
        // are driven here before the count is checked.
        controller.pause().stop().destroy()
        // After destroy, no scan-service connection may remain bound.
        assertEquals(0, bound())
    }

    @Test
    fun theLeaderboardShowsTheUsersPointsAndRowsFromTheServer() {
        FromStart.startDevice()
        FromStart.signUp("KE")
        val did = CreditJobs.did()
        val screen = open("LEADERBOARD")
        val username = screen.findViewById<TextView>(R.id.username)
        assertTrue(idleUntil { username.text.isNotEmpty() })

        val user = stub("api/v1/user_leaderboard", """{"did":"$did"}""").jsonObject["user"]!!.jsonObject
        // The name shows "did:..." and then the last five characters of the did, so a did ending
        // in "a1b2c3d4e5" is shown as "did:...3d4e5".
        assertEquals("did:..." + did.takeLast(5), username.text.toString())
        // Points may come back as a decimal string; for example "42.7" becomes 42.7, then 42, and
        // the ranking text must start with "42".
        assertTrue(screen.findViewById<TextView>(R.id.leaderboardRanking).text.startsWith(user["points"]!!.jsonPrimitive.content.toDouble().toInt().toString()))

        // The top ten's rows under their header, then the user's own row among their neighbours.
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Index 0 is the header row, so names are read from child 1 onwards.
        fun names() = (1 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.username).text.toString() }
        assertTrue(idleUntil { rows.isShown && names().isNotEmpty() })
        // Switches the list from the top rows to the view around the user's own position.
        screen.screen.click(R.id.switchLeaderboardViewButton)
        val title = screen.findViewById<TextView>(R.id.leaderboardTitle)
        // The user's row may lie below the screen's end: the list is scrolled down, as a user would, until it shows.
        val seen = mutableSetOf<String>()
        // On each poll, the visible names are added to seen and the list is scrolled down half its
        // height, until the title shows the my-position text and the user's own name has been
        // seen.
        assertTrue(idleUntil {
            title.text.toString() == screen.getString(R.string.scan_for_points_my_position_leaderboard_title) &&
                username.text.toString() in seen.apply { addAll(names()); rows.scrollBy(0, rows.height / 2) }
        })
    }

    @Test
    fun aCustomScanModeChosenInTheSettingsIsStored() {
        val screen = open("SCAN_SETTINGS")
        // The mode cards are built after the screen opens, so the test waits for the custom card.
        idleUntil { screen.findViewById<View>(R.id.customModeCard) != null }
        // Smart mode's card picked and the settings updated: the mode is stored.
        screen.findViewById<View>(R.id.smartModeCard).click(R.id.modeRadioButton)
        screen.screen.click(R.id.updateSettingsButton)
        // Pressing update after choosing smart mode stores SMART.
        assertEquals(ScanMode.SMART, GlobalContext.get().get<DeviceRepository>().getScanSettings().mode)
        screen.findViewById<View>(R.id.customModeCard).click(R.id.settingsButton)
        lateinit var selector: ScanForPointsScanSettingsSelectorContainerFragment
        // The selector sits one level down, among the child fragments of the screen's fragments.
        idleUntil {
            screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ScanForPointsScanSettingsSelectorContainerFragment>().firstOrNull()?.also { selector = it } != null
        }
        // Duration rows are told apart by their tag, which holds the Duration they stand for.
        val rows = selector.requireView().findViewById<android.view.ViewGroup>(R.id.durationLinearLayout)
        (0 until rows.childCount).map { rows.getChildAt(it) as HeartbeatSelectorComponent }
            .first { it.tag == Duration.THIRTY_MINUTES }.click(R.id.selectionCheck)
        val intervals = selector.requireView().findViewById<android.view.ViewGroup>(R.id.heartbeatsLinearLayout)
        (0 until intervals.childCount).map { intervals.getChildAt(it) as HeartbeatSelectorComponent }
            .first { it.tag == HeartbeatInterval.TEN_SECONDS }.click(R.id.selectionCheck)
        selector.requireView().click(R.id.saveSettingsButton)
        // The predicate is never true, so the full 1_000 span passes and the save has time to
        // complete.
        idleUntil(1_000) { false }

        val stored = GlobalContext.get().get<DeviceRepository>().getScanSettings()
        // Saving from the custom card must store both chosen values and switch the mode from the
        // SMART stored above to CUSTOM.
        assertEquals(ScanSettings2(Duration.THIRTY_MINUTES, HeartbeatInterval.TEN_SECONDS, ScanMode.CUSTOM), stored)
    }
}
