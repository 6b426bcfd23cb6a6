/*
 * Hosts the expert-user flow in a single fragment container and picks a recover or a register path
 * from one boolean intent extra. Starter.start writes that extra, and getFragmentClass and
 * onCreate both read it back. The same flag therefore picks the first fragment and the
 * activity-scoped view model that the flow's fragments share. On the register path, the stored
 * country code also picks the first screen. Both readers fall to raiseError only when the intent
 * has no extras bundle at all.
 */
package io.mivezo.app.ssa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.core.DeviceRepository
import io.mivezo.app.core.FragmentContainerActivity
import app.core.raiseError
import io.mivezo.app.custody.name.fragment.FullNameFragment
import io.mivezo.app.databinding.ActivityFragmentContainerBinding
import io.mivezo.app.ssa.recover.fragment.ExpertUserPassphraseRecoverFragment
import io.mivezo.app.ssa.register.passphrase.fragment.PassphraseFragment
import io.mivezo.presentation.expert.recover.viewmodel.ExpertUserRecoverViewModel
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExpertUserActivity : FragmentContainerActivity() {

    /**
     * Handed to the base class through inflateBinding so that it inflates the shared
     * fragment-container layout.
     */
    private val bindingInflater:
        (LayoutInflater) -> ActivityFragmentContainerBinding =
            ActivityFragmentContainerBinding::inflate

    private val preferences: DeviceRepository by inject()

    override fun inflateBinding() = bindingInflater

    /**
     * Extras that are present but lack the key read as false, so they take the register path
     * rather than the error.
     */
    override fun getFragmentClass() = intent.extras?.let {
        if (it.getBoolean("FLOW_EXTRA_KEY")) {
            ExpertUserPassphraseRecoverFragment::class
        } else {
            // For example, "TZ" opens FullNameFragment first, and any other code, including an
            // unset one, opens PassphraseFragment.
            when (preferences.countryCode) {
                "TZ" -> FullNameFragment::class
                else -> PassphraseFragment::class
            }
        }
    } ?: raiseError("Missing flow extra")

    /**
     * Each local is never read, because the call is made only to register the instance so that
     * later activityViewModel lookups find it.
     */
    @Suppress("UNUSED_VARIABLE")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the flow's view model up front in the activity's store
        intent.extras?.also{
            if (it.getBoolean("FLOW_EXTRA_KEY")) {
                val viewModel: ExpertUserRecoverViewModel = getViewModel()
            } else {
                val viewModel: ExpertUserRegisterViewModel = getViewModel()
            }
        } ?: raiseError("Missing flow extra")
    }

    companion object Starter {

        fun start(context: Context, flag: Boolean, clearTask: Boolean) {
            Intent(context, ExpertUserActivity::class.java).also {
                // Without clearTask, the flags are left untouched and the activity goes onto the
                // caller's current task.
                if (clearTask) {
                    it.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                it.putExtra("FLOW_EXTRA_KEY", flag)
            }.also(context::startActivity)
        }
    }
}
