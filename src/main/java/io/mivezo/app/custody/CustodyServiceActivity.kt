/*
 * Hosts the custody service login and sign-up screens in one fragment container and picks the
 * first screen from a boolean intent extra set by the companion launcher. When that extra is true,
 * onCreate also creates the registration view model in this activity's store.
 */
package io.mivezo.app.custody

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.custody.login.fragment.LoginFragment
import io.mivezo.app.custody.name.fragment.FullNameFragment
import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel
import app.core.DeviceRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass

class CustodyServiceActivity : FragmentContainerActivity() {

    /**
     * Resolved lazily through Koin, so the repository is only looked up when the sign-up extra is
     * true and the country code is read.
     */
    private val configLazy = inject<DeviceRepository>()

    // The sign-up flow opens on the full name screen for "TZ", otherwise on the generic sign-up screen.
    private val initialState: KClass<out Fragment>
        get() = if (intent.getBooleanExtra(EXTRA_SIGN_UP_AS_FIRST_SCREEN, false)) {
            if (configLazy.value.getCountryCode() == "TZ") FullNameFragment::class
            else CustodyServiceSignUpFragment::class
        } else {
            // A missing extra reads as false, so an intent without it opens LoginFragment.
            LoginFragment::class
        }

    /**
     * The getter is evaluated on each call rather than cached, so it reads the current intent
     * every time.
     */
    override fun getFragmentClass(): KClass<out Fragment> =
        initialState

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Reads the same extra as initialState, so the view model is created only when the sign-up
        // flow is shown first.
        if (intent.getBooleanExtra(EXTRA_SIGN_UP_AS_FIRST_SCREEN, false)) {
            // Creates the registration view model in this activity's view model store.
            getViewModel<CustodyServiceRegisterViewModel>()
        }
    }

    companion object Launcher {
        private const val EXTRA_SIGN_UP_AS_FIRST_SCREEN = "EXTRA_SIGN_UP_AS_FIRST_SCREEN"
        const val INITIAL_STATE = 0
        const val DEFAULT_VALUE = 0

        /**
         * Forwards all arguments unchanged to launch.
         */
        fun start(context: Context, openSignUpFirst: Boolean, clearTackBackStack: Boolean) =
            launch(context, openSignUpFirst, clearTackBackStack)

        fun launch(context: Context, openSignUpFirst: Boolean, clearTackBackStack: Boolean) {
            val intent = Intent(context, CustodyServiceActivity::class.java)
            // Without these flags, the activity is pushed onto the caller's existing task.
            if (clearTackBackStack) {
                // FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(32768 or 268435456)
            }
            // Written on every launch, whatever flags were set.
            intent.putExtra(EXTRA_SIGN_UP_AS_FIRST_SCREEN, openSignUpFirst)
            context.startActivity(intent)
        }
    }
}
