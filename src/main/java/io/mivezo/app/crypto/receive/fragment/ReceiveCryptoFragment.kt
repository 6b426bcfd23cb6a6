/*
 * Shows an address from the view model as text and as a QR code, with shimmer placeholders while
 * it loads, and lets the user copy it. onViewCreated collects the address stream for as long as
 * the view exists and handles each UiState: Loading starts both shimmers, Success fills the text
 * and renders the QR bitmap on a background coroutine, and Error hides the shimmers and shows a
 * snackbar. hideShimmerDelayed suspends its caller until the shimmer is hidden, so it also holds
 * back every step after it.
 */
package io.mivezo.app.crypto.receive.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import app.core.UiState
import common.generateQRBitmap
import app.core.gone
import app.core.hide
import app.core.show
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.Helpers
import io.mivezo.app.databinding.FragmentReceiveCryptoBinding
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.ReceiveCryptoViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReceiveCryptoFragment : BaseFeatureFragment<FragmentReceiveCryptoBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReceiveCryptoBinding
        get() = FragmentReceiveCryptoBinding::inflate

    override val feature: Feature
        get() = Feature.WALLET

    override val screenName: String
        get() = "ReceiveCryptoScreen"

    internal val viewModel by viewModel<ReceiveCryptoViewModel>()

    // Failures while rendering the QR code yield null
    private suspend fun generateQRBitmap(text: String, size: Int): Bitmap? {
        // The same size is used for width and height, so the bitmap is always square.
        return runOnBackgroundIo { text.generateQRBitmap(size, size) }.getOrNull()
    }

    /**
     * coroutineScope does not return until its launched child finishes. The caller therefore waits
     * about 200 ms, and the shimmer is hidden before the caller's next line runs.
     */
    private suspend fun hideShimmerDelayed(shimmerLayout: ShimmerFrameLayout) =
        coroutineScope {
            launch {
                delay(200)
                shimmerLayout.stopShimmer()
                shimmerLayout.hide()
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, showBackButton = true, title = getString(R.string.crypto_receive_crypto_toolbar))

        // Using the view lifecycle scope cancels collection when the view is destroyed, so binding
        // is not touched after that point.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cardanoWalletAddress.collect { result ->
                when (result) {
                    is UiState.Success -> {
                        // This call suspends collection for about 200 ms before the address text
                        // appears.
                        hideShimmerDelayed(binding.addressShimmer)
                        binding.walletAddressTextView.text = result.data
                        binding.copyButton.show()
                        val size = resources.getDimensionPixelSize(R.dimen.qr_size)

                        // The QR bitmap is rendered in its own coroutine so the collector is not
                        // held up. Each Success starts a new one, and earlier ones are not
                        // cancelled.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val bitmap = generateQRBitmap(result.data, size)
                            if (bitmap == null) {
                                Snackbar.make(binding.root, R.string.unknown_error, Snackbar.LENGTH_LONG).show()
                            } else {
                                binding.qrAddress.setImageBitmap(bitmap)
                            }
                            // The QR shimmer is hidden whether rendering succeeded or not.
                            hideShimmerDelayed(binding.qrShimmer)
                        }
                    }

                    is UiState.Loading -> {
                        // Loading shows and starts both shimmers at once, with no delay.
                        binding.copyButton.gone()
                        binding.qrShimmer.show()
                        binding.qrShimmer.startShimmer()
                        binding.addressShimmer.show()
                        binding.addressShimmer.startShimmer()
                    }

                    is UiState.Error -> {
                        // These two calls run one after the other, so the snackbar appears about
                        // 400 ms after the error arrives.
                        hideShimmerDelayed(binding.addressShimmer)
                        hideShimmerDelayed(binding.qrShimmer)
                        Snackbar.make(binding.root, R.string.unknown_error, Snackbar.LENGTH_LONG).show()
                        binding.copyButton.gone()
                    }

                    else -> {}
                }
            }
        }

        binding.copyButton.setOnClickListener {
            // The copied value comes from addressState, not from the string shown in
            // walletAddressTextView.
            requireContext().getSystemService(ClipboardManager::class.java)
                .setPrimaryClip(ClipData.newPlainText("text", viewModel.addressState.value?.bech32Address))
            Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
        }
        binding.doneButton.setOnClickListener {
            // Leaves this screen by popping it from the navigation back stack.
            findNavController().navigateUp()
        }
    }
}
