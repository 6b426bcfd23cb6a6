/*
 * Shows the screen that confirms an email was sent, with a toolbar titled from the email-us
 * string. Its Done button leaves the screen through the activity's back dispatcher, so leaving by
 * Done takes the same path as the system back gesture.
 */
package io.mivezo.app.settings.emailus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentEmailUsSentBinding

internal class EmailUsSentFragment : BaseFragment<FragmentEmailUsSentBinding>() {
    companion object {
        const val requestCode: Int = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmailUsSentBinding =
        FragmentEmailUsSentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, false, getString(R.string.email_us_toolbar))
        binding.doneButton.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default pop.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
