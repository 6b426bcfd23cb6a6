/*
 * Handles Play in-app update install-state callbacks, and acts only on the downloaded state.
 */
package io.mivezo.app.core

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Listens to an app update while the activity is in front, and installs the update once it
 * has been downloaded.
 */
class ResumeListener(private val activity: Activity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // A new update manager is built from the activity on every such callback, and
            // completeUpdate asks Play to install the downloaded update.
            AppUpdateManagerFactory.create(activity).completeUpdate()
        }
    }
}
