/*
 * Shows the confirmation that the mobile number passed verification. It sets a toolbar with no
 * back button and fills the subtitle with the number from the activity-scoped
 * SmsSwitchKYCViewModel, with "+92" in front. The done button ends the hosting activity.
 */
package io.mivezo.app.kyc.mobile.fragment

import android.os.Bundle
import android.view.View
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentKycMobileNumberVerifiedBinding
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

class KycMobileNumberVerifiedFragment :
    BaseFragment<FragmentKycMobileNumberVerifiedBinding>() {

    /**
     * Scoped to the activity, so this is the same view model instance the earlier KYC steps in
     * that activity wrote the number into.
     */
    private val smsSwitchViewModel by activityViewModel<SmsSwitchKYCViewModel>()

    override val screenName = "KycMobileNumberVerifiedScreen"

    override val bindingInflater =
        FragmentKycMobileNumberVerifiedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            toolbar = binding.actionbar.toolbar,
            showBackButton = false,
            title = getString(R.string.kyc_mobile_number_verified_toolbar),
        )

        // The stored number has no country code, so "+92" is added here. It is read once when the
        // view is created, so later changes to the value do not update this text.
        binding.subtitle.text =
            getString(
                R.string.kyc_mobile_number_verified_description,
                "+92${smsSwitchViewModel.mobileNumber.value}"
            )

        // The KYC steps run in KycMobileActivity's container, so done closes it and returns to
        // the screen that started the check.
        binding.doneButton.setOnClickListener {
            requireActivity().finish()
        }
    }
}
