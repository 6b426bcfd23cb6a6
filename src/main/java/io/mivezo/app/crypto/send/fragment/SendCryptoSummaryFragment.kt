/*
 * Binds the send-summary screen to SendCryptoViewModel. onViewCreated starts one collector for
 * each preview flow, each tied to the view lifecycle so it stops when the view is destroyed.
 * Confirming starts another collector on onTransactionConfirmed. It drives the progress indicator
 * and an error snackbar, and on success it replaces the container with the success fragment, which
 * gets the returned data.
 */
package io.mivezo.app.crypto.send.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.core.ClickAction
import app.core.ClickHandler2
import app.core.CryptoCostAdapter
import app.core.UiState
import app.core.hide
import app.core.show
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentSendCryptoSummaryBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The send flow's last step: the previewed transaction with its fee and total; confirming signs
 * and submits it, then the success screen shows its summary.
 */
class SendCryptoSummaryFragment : BaseFeatureFragment<FragmentSendCryptoSummaryBinding>() {

    /**
     * activityViewModel shares one instance among the activity's fragments, so the amount, fee and
     * outputs shown here are the ones set on earlier send steps.
     */
    private val viewModel by activityViewModel<SendCryptoViewModel>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendCryptoSummaryBinding =
        FragmentSendCryptoSummaryBinding::inflate
    override val feature = Feature.WALLET
    private val summaryAdapter = CryptoCostAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.crypto_send_button))
        binding.totalCostRecyclerView.adapter = summaryAdapter
        binding.adaBoundInfoIcon.setOnClickListener(ClickHandler2(this, 9))
        binding.confirmButton.setOnClickListener(ClickAction { confirmTransaction() })

        // Each flow gets its own launch because collect suspends for as long as the flow runs. A
        // second collect in the same coroutine would not start until the first flow completed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.summaryAmount.collect { binding.amountValueTextView.text = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.previewFee.collect { binding.feesValueTextView.text = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission replaces the adapter's whole list, and notifyDataSetChanged then
            // redraws every row.
            viewModel.previewOutputs.collect {
                summaryAdapter.items.clear()
                summaryAdapter.items.addAll(it)
                summaryAdapter.notifyDataSetChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The bound-ADA info is offered only when change goes back with the tokens.
            viewModel.previewLoading.collect { if (it) binding.adaBoundInfoIcon.show() else binding.adaBoundInfoIcon.hide() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The confirm button follows the latest previewReady value, so it is disabled whenever
            // false was last emitted.
            viewModel.previewReady.collect { binding.confirmButton.isEnabled = it }
        }
    }

    /** Signs and submits the previewed transaction, then shows its summary on the success screen. */
    private fun confirmTransaction() {
        // Each tap starts a new collection of onTransactionConfirmed in the view lifecycle scope,
        // so leaving the screen cancels it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onTransactionConfirmed().collect {
                // Loading shows the progress overlay. Success replaces the screen in
                // R.id.container and passes the result under the success fragment's summary key.
                // ActionState hides the progress and shows its message in a long snackbar. Other
                // states are ignored.
                when (it) {
                    is UiState.Loading -> binding.progressComponent.show()
                    is UiState.Success<*> -> requireActivity().supportFragmentManager.commit {
                        // Reordering lets the fragment manager merge this replace with other
                        // pending operations.
                        setReorderingAllowed(true)
                        replace(
                            R.id.container,
                            SendCryptoSuccessFragment::class.java,
                            bundleOf(SendCryptoSuccessFragment.TRANSACTION_SUMMARY_KEY to it.data),
                        )
                    }
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        const val requestCode = 0
    }
}
