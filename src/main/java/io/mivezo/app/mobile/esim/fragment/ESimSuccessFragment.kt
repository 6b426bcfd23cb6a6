/*
 * Shows the end screen of an eSIM purchase or top-up, choosing the branch by the subtype of the
 * model in the arguments. Both branches hide the back button and fill the same title, subtitle and
 * amount views. The purchase done button opens ESimActivity to install the new eSIM and closes
 * this activity. The top-up done button only closes it.
 */
package io.mivezo.app.mobile.esim.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import app.core.ViewBindings.fail
import common.DebouncedClickListener
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener
import io.mivezo.app.mobile.esim.ESimActivity
import app.core.FragmentEsimSuccessBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.model.ESimProcessSuccessModel
import io.mivezo.presentation.mobile.model.ESimProcessSuccessModel.ESimPurchaseSuccessModel
import io.mivezo.presentation.mobile.model.ESimProcessSuccessModel.ESimTopUpSuccessModel

class ESimSuccessFragment : BaseFeatureFragment<FragmentEsimSuccessBinding>() {
    override val screenName = "ESimSuccess"
    override val feature = Feature.E_SIM
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEsimSuccessBinding =
        FragmentEsimSuccessBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The typed getParcelable overload only exists from API 33 on
        val model = arguments?.let {
            if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<ESimProcessSuccessModel>("SUCCESS_MODEL")
            } else {
                it.getParcelable("SUCCESS_MODEL", ESimProcessSuccessModel::class.java)
            }
        } ?: fail(message = "Missing eSim success model")

        // This when is a statement with no else, so a model that is neither subtype leaves every
        // view as inflated.
        when (model) {
            is ESimPurchaseSuccessModel -> configureForPurchase(model)
            is ESimTopUpSuccessModel -> configureForTopUp(model)
        }
    }

    private fun configureForPurchase(model: ESimPurchaseSuccessModel) {
        setupToolbar(binding.actionbar.toolbar, showBackButton = false, title = getString(R.string.buy_esim_label))

        with(binding) {
            titleTextView.setText(R.string.esim_purchase_success_title)
            subTitleTextView.setText(R.string.esim_purchase_success_subtitle)

            // Both subtypes carry a processSummary. Its wucsAmount goes into the totalAmount view,
            // not a view of the same name.
            model.processSummary.let {
                fiatAmount.text = it.fiatAmount
                totalAmount.text = it.wucsAmount
            }

            doneButton.run {
                setText(R.string.install_esim_label)
                setOnClickListener(
                    DebouncedClickListener {
                        // Opens the installation of the bought eSIM in place of this flow.
                        val intent = Intent(requireContext(), ESimActivity::class.java)
                        // The new activity gets only these two extras: the purchased eSIM id and
                        // the ESIM_INSTALL flow value.
                        intent.putExtra("ESIM_ID_KEY", model.purchasedESimId)
                        intent.putExtra("ESIM_FLOW_KEY", "ESIM_INSTALL")
                        startActivity(intent)
                        // The purchase activity is finished after the launch, so pressing back
                        // during installation does not return to this success screen.
                        requireActivity().finish()
                    }
                )
            }
        }
    }

    private fun configureForTopUp(model: ESimTopUpSuccessModel) {
        setupToolbar(binding.actionbar.toolbar, showBackButton = false, title = getString(R.string.top_up_e_sim))

        with(binding) {
            titleTextView.setText(R.string.esim_top_up_success_title)
            // Unlike the fixed purchase subtitle, this one is a template filled with packageData.
            subTitleTextView.text = getString(R.string.esim_top_up_success_subtitle_template, model.packageData)

            model.processSummary.let {
                fiatAmount.text = it.fiatAmount
                totalAmount.text = it.wucsAmount
            }

            doneButton.run {
                setText(R.string.done)
                // Top-up ends by finishing the hosting activity without launching anything.
                setOnClickListener(DebouncedClickListener { requireActivity().finish() })
            }
        }
    }

}
