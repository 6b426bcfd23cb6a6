/*
 * Handles clicks for a Wi-Fi configuration fragment according to the action code it was built
 * with: it launches DataBundlesActivity, opens the system Wi-Fi settings, or copies a download
 * link to the clipboard.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import io.mivezo.app.R
import io.mivezo.app.mobile.data.DataBundlesActivity
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment

class WifiClickListener(val fragment: WifiConfigurationFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            Companion.ACTION_GET_DATA -> DataBundlesActivity.Launcher.start(
                fragment.requireContext(),
                null
            )
            // Every value other than 0 or 1 reaches the clipboard branch.
            Companion.ACTION_START -> fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            else -> {
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The link is a hex-encoded prefix decoded at runtime plus a fixed APK path,
                // labelled with the fragment's download string.
                val clip = ClipData.newPlainText(
                    fragment.getString(R.string.download),
                    "68747470733a2f2f646f776e6c6f6164732e776f726c646d6f62696c652e636f2e747a2f".hexToByteArray().decodeToString() +
                        "native-apps/android/android10WifiApp.apk"
                )
                clipboard.setPrimaryClip(clip)
            }
        }
    }

    /**
     * These codes are private, so code outside this class passes the raw integers.
     */
    companion object {
        private const val ACTION_START = 0
        private const val ACTION_GET_DATA = 1
    }
}
