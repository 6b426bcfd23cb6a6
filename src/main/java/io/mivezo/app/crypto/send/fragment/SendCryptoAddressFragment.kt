/*
 * Lets the user type or scan a destination address for a crypto send, and reflects the address
 * check from a view model shared across the activity. Each edit of the address field is written to
 * the view model's addressState. The fragment collects addressInputState to set the error text and
 * label colors and to enable or disable the Next button. A scanned QR text is put into the same
 * field, so it follows the same path as typed text. The field's end icon switches between scan and
 * clear, depending on whether the text is blank.
 */
package io.mivezo.app.crypto.send.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ClickDispatcher
import app.core.ClickHandler3
import common.ScanQrContract
import app.core.LoadResult2
import io.mivezo.app.databinding.FragmentSendCryptoAddressBinding
import io.mivezo.app.scanner.ScanType
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.navigation.fragment.findNavController

class SendCryptoAddressFragment : BaseFeatureFragment<FragmentSendCryptoAddressBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendCryptoAddressBinding =
        FragmentSendCryptoAddressBinding::inflate

    override val feature = Feature.WALLET

    /**
     * Scoped to the activity, so other fragments in the send flow see the same address state.
     */
    private val viewModel by activityViewModel<SendCryptoViewModel>()

    /**
     * Lazy because requireContext() only works once the fragment is attached; the color is
     * resolved the first time the collector uses it.
     */
    private val errorColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.wm_error_error_ct_as)
    }

    private val regularTextColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.wm_text_text_ct_as)
    }

    private val mediumTextColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.wm_text_text_medium)
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, which
     * registerForActivityResult requires. A null result leaves the field unchanged. setText fires
     * the text listeners below, which update both the icon and addressState.
     */
    @JvmField val scanLauncher: ActivityResultLauncher<ScanType> =
        registerForActivityResult(ScanQrContract) { scannedQrText ->
            if (scannedQrText != null) {
                binding.addressEditText.setText(scannedQrText)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spaceBinding = binding

        setupToolbar(
            spaceBinding.actionbar.toolbar,
            true,
            getString(R.string.crypto_send_button)
        )

        // Address ICON
        spaceBinding.addressInput.apply {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            // Sets the starting icon from the current text, because doAfterTextChanged only reacts
            // to later edits, for example text restored after recreation.
            val isTextNullOrEmpty = editText?.text.isNullOrBlank()
            setEndIconDrawable(
                if (isTextNullOrEmpty) R.drawable.ic_scan_qr else R.drawable.ic_clear_text
            )
            setEndIconContentDescription(
                if (isTextNullOrEmpty) R.string.cardano_scan_qr else R.string.clear_text
            )
            editText?.doAfterTextChanged { text ->
                val isBlank = text.isNullOrBlank()
                setEndIconDrawable(if (isBlank) R.drawable.ic_scan_qr else R.drawable.ic_clear_text)
                setEndIconContentDescription(if (isBlank) R.string.cardano_scan_qr else R.string.clear_text)
            }
            setEndIconOnClickListener(ClickHandler3(this, 3, this@SendCryptoAddressFragment))
        }

        spaceBinding.nextButton.setOnClickListener(ClickDispatcher(this, 9))
        // Every edit pushes the new string, or null when the text is null, into the view model,
        // which then produces addressInputState.
        binding.addressEditText.doAfterTextChanged { viewModel.addressState.value = it?.toString() }

        // Bound to the view lifecycle, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.addressInputState.collect {
                when(it) {
                    is LoadResult2.Success -> {
                        val spaceBinding2 = binding
                        spaceBinding2.addressInput.error = null

                        spaceBinding2.destinationAddrLabel.setTextColor(regularTextColor)
                        spaceBinding2.warningMessage.setTextColor(mediumTextColor)
                        spaceBinding2.nextButton.isEnabled = true
                    }
                    is LoadResult2.Failure -> {
                        val spaceBinding2 = binding
                        // The error text is shown as given, even when it is blank.
                        spaceBinding2.addressInput.error = it.message

                        // Only a non-blank message turns the label and warning red. A failure with
                        // a blank message keeps normal colors but still disables Next.
                        if (it.message.isNotBlank()) {
                            spaceBinding2.destinationAddrLabel.setTextColor(errorColor)
                            spaceBinding2.warningMessage.setTextColor(errorColor)
                        } else {
                            spaceBinding2.destinationAddrLabel.setTextColor(regularTextColor)
                            spaceBinding2.warningMessage.setTextColor(mediumTextColor)
                        }
                        spaceBinding2.nextButton.isEnabled = false
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
