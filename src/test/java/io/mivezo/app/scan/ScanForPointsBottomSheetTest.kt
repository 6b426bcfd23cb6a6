/*
 * Shows ScanForPointsBottomSheet in its stop-scanning-check form inside a bare AppCompatActivity,
 * then taps its positive button. Listeners on the activity's fragment manager record every result
 * key that arrives. The test expects exactly the stop-check key and a sheet that is then leaving.
 */
package io.mivezo.app.scan

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import io.mivezo.app.R
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet.ScanForPointsBottomSheetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.mivezo.app.home.FromStart.tap

/** Stopping a scan asks first: the sheet's stop button tells the map to stop, under its request key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanForPointsBottomSheetTest {

    @Test
    fun theStopButtonOfTheStopCheckAsksTheMapToStop() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The app theme is set before setup() builds the activity, so the activity and the sheet
        // inflate under it and not under the default theme.
        controller.get().setTheme(R.style.Theme_MiveZo)
        val activity = controller.setup().get()
        val results = mutableListOf<String>()
        activity.supportFragmentManager.setFragmentResultListener("STOP_SCANNING_CHECK_REQUEST_CODE", activity) { key, _ -> results += key }
        // The notification-permission key is also listened for, so a result sent under the wrong
        // key would land in results and fail the list comparison.
        activity.supportFragmentManager.setFragmentResultListener("ALLOW_NOTIFICATION_PERMISSION", activity) { key, _ -> results += key }
        val sheet = ScanForPointsBottomSheet().apply {
            arguments = bundleOf("SCAN_FOR_POINTS_DIALOG_TYPE" to ScanForPointsBottomSheetType.STOP_SCANNING_CHECK)
        }
        sheet.show(activity.supportFragmentManager, "sheet")
        activity.supportFragmentManager.executePendingTransactions()
        // executePendingTransactions attaches the sheet at once, and idling the main looper runs
        // work it posted, so binding is set when read below.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.scan_to_earn_stop_scanning_dialog_title), sheet.binding!!.title.text.toString())
        sheet.binding!!.positiveButton.tap()
        // Idling runs the work posted by the click, including the dismissal and the result
        // delivery, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("STOP_SCANNING_CHECK_REQUEST_CODE"), results)
        // The dismissal may still be running or may already be done; either way, the button closed
        // the sheet.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }
}
