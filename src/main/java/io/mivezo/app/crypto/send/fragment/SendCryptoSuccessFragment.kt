/*
 * Shows the result screen after a crypto send. It reads a TransactionSummaryModel from the
 * fragment arguments and fills the toolbar, subtitle, address, asset and fee labels and a
 * total-cost list from it. The summary getter parses the arguments again on every access, so
 * callers must put the model under TRANSACTION_SUMMARY_KEY before the view is created.
 */
package io.mivezo.app.crypto.send.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentSendCryptoSuccessBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.model.TransactionSummaryModel
import app.core.ClickDispatcher
import app.core.ClickListener
import app.core.CryptoCostAdapter
import app.core.ViewBindings.fail
import androidx.navigation.fragment.findNavController

class SendCryptoSuccessFragment :
  BaseFeatureFragment<FragmentSendCryptoSuccessBinding>() {
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendCryptoSuccessBinding =
    FragmentSendCryptoSuccessBinding::inflate

  override val feature: Feature = Feature.WALLET

  /**
   * onViewCreated reads this getter several times, and each read parses the bundle again. Null
   * arguments or a missing key both end in fail with "Missing summary argument".
   */
  val summary: TransactionSummaryModel
    get() {
      val summary =
        arguments?.let { bundle ->
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            bundle.getParcelable<TransactionSummaryModel>(TRANSACTION_SUMMARY_KEY)
          } else {
            bundle.getParcelable(TRANSACTION_SUMMARY_KEY, TransactionSummaryModel::class.java)
          }
        }
      return summary
        ?: fail("Missing summary argument")
    }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = binding.actionbar.toolbar
    setupToolbar(toolbar, false, getString(R.string.crypto_send_button))

    // summary.assets fills both this subtitle template and the asset value label below.
    val subTitle = getString(R.string.you_have_sent_template, summary.assets)
    binding.subtitleLabel.text = subTitle

    binding.fromAddress.text = summary.fromAddress
    binding.toAddress.text = summary.toAddress
    binding.assetValue.text = summary.assets
    binding.feesValue.text = summary.fees

    // The adapter gets totalCost only once. setHasFixedSize lets the list skip re-measuring itself
    // when item contents change.
    val adapter = CryptoCostAdapter(summary.totalCost)
    binding.totalCostRecyclerView.also {
      it.adapter = adapter
      it.setHasFixedSize(true)
    }

    // Opens the transaction in the explorer
    binding.viewTransactionButton.setOnClickListener(ClickDispatcher(this, 10))

    // Closes the send screen, back to the wallet
    binding.doneButton.setOnClickListener(ClickListener(this, 6))
  }

  companion object {
    const val zero = 0
    /**
     * Bundle key where callers must store the TransactionSummaryModel parcelable.
     */
    const val TRANSACTION_SUMMARY_KEY = "transaction_summary_key"
  }
}
