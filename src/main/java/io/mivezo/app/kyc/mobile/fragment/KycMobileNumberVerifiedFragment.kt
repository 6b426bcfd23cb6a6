package io.mivezo.app.kyc.mobile.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentKycMobileNumberVerifiedBinding
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class KycMobileNumberVerifiedFragment :
    BaseFragment<FragmentKycMobileNumberVerifiedBinding>() {

    /**
     * Scoped to the activity, so this screen reads the mobile number and step state held by the
     * other KYC screens in the same activity.
     */
    private val smsSwitchViewModel by activityViewModel<SmsSwitchKYCViewModel>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override val screenName = "KycMobileNumberVerifiedScreen"

    override val bindingInflater =
        FragmentKycMobileNumberVerifiedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            toolbar = binding.actionbar.toolbar,
            title = getString(R.string.kyc_mobile_number_verified_toolbar),
        )

        smsSwitchViewModel.currentKycProcess.countryCode
        binding.subtitle.text =
            getString(
                R.string.kyc_mobile_number_verified_description,
                "+92${smsSwitchViewModel.mobileNumber.value}"
            )

        binding.doneButton.setOnClickListener {
            val previousDestinationId = findNavController().previousBackStackEntry?.destination?.id

            // Coming from the service preference screen, the address step is marked complete and
            // the user goes to the KYC overview. From anywhere else, the user goes back to the
            // destination whose id the previous entry holds.
            if (previousDestinationId == R.id.kycServicePreferenceFragment) {
                smsSwitchViewModel.updateCompletedSteps(
                    currentKycProcessStep = SmsSwitchKYCSteps.ENTER_ADDRESS,
                )
                nav(id = R.id.action_kycMobileNumberVerifiedFragment_to_kycFragment)
            } else {
                // A missing key gives DEFAULT_INDEX (0). With no previous entry or no arguments
                // this is null, and the click does nothing.
                val previousFragmentId = findNavController().previousBackStackEntry?.arguments
                    ?.getInt(PREVIOUS_FRAGMENT_ID, DEFAULT_INDEX)

                previousFragmentId?.let { previousFragment ->
                    nav(
                        id = previousFragment,
                        args = bundleOf(
                            PREVIOUS_TO_KYC_FRAGMENT to true
                        )
                    )
                }
            }
        }
    }
}
