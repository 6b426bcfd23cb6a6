/*
 * Shows the stored user's name and email from DeviceRepository, read each time the view is
 * created. It also wires the email and paper-wallet buttons to click handlers that receive this
 * fragment and its binding. The email button's action lives in the companion: when no email is
 * stored, it swaps the add-email form into the parent fragment manager.
 */
package io.mivezo.app.settings.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.AddEmailBottomSheet
import app.core.ClickHandler3
import app.core.DeviceRepository
import app.core.DispatchingClickListener
import app.core.FragmentYourDetailsBinding
import app.core.tagOf
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import org.koin.android.ext.android.inject

/**
 * The user's details: name and email, with the email button (add one when there is none) and the
 * paper wallet behind the authentication sheet.
 */
class AccountSettingsFragment : BaseFragment<FragmentYourDetailsBinding>() {
    private val deviceRepository: DeviceRepository by inject()

    override val screenName: String = "YourDetailsScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentYourDetailsBinding =
        FragmentYourDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.your_details_toolbar))
        // Joins only the names that are present. A first name with no last name shows alone, and
        // two nulls show an empty line.
        binding.fullName.text = listOfNotNull(deviceRepository.firstName, deviceRepository.lastName).joinToString(" ")
        binding.email.text = deviceRepository.userEmail.orEmpty()
        binding.emailButton.setOnClickListener(DispatchingClickListener(this, 15, binding))
        binding.paperWalletButton.setOnClickListener(ClickHandler3(this, 16, binding))
    }

    companion object {
        const val defaultCode = 0

        /** With no email yet, opens the sheet to add one. */
        @JvmStatic
        fun onEmailButtonClick(fragment: AccountSettingsFragment, binding: FragmentYourDetailsBinding) {
            // Null and empty both count as no email. With an email stored, the tap does nothing.
            if (fragment.deviceRepository.userEmail.isNullOrEmpty()) {
                // The swap goes on the back stack, so Back returns here. The view is rebuilt on
                // return, so onViewCreated reads the stored email again.
                fragment.parentFragmentManager.beginTransaction().replace(R.id.container, io.mivezo.app.settings.account.email.fragment.AddEmailFragment::class.java, null).addToBackStack(tagOf(binding)).commit()
            }
        }
    }
}
