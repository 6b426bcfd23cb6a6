/*
 * Chooses the splash screen's destination from session state, stored-account state and intro
 * completion, running the login check through the background IO helper.
 */
package io.mivezo.presentation.launch.viewmodel

import app.core.AccountRepository3
import app.core.DeviceRepository
import app.core.SplashRoute
import app.core.ViewModelScopeHolder
import io.mivezo.core.coroutines.runOnBackgroundIo

class SplashViewModel(
    private val sessionManager: DeviceRepository,
    private val kycStatusProvider: AccountRepository3
) : ViewModelScopeHolder() {
    /**
     * A failed check returns false, and isAccountStored is skipped without a session.
     */
    suspend fun isLoggedIn(): Boolean {
        return runOnBackgroundIo {
            if (!sessionManager.isUserLoggedIn()) {
                false
            } else {
                kycStatusProvider.isAccountStored()
            }
        }.getOrDefault(false)
    }

    suspend fun route(): SplashRoute {
        // Order matters: a logged-in user with a stored account goes to Main even if the intro is
        // unfinished, and Custody is reached only once the intro is completed.
        return when {
            isLoggedIn() -> SplashRoute.Main
            !sessionManager.isIntroCompleted() -> SplashRoute.Intro
            else -> SplashRoute.Custody
        }
    }
}
