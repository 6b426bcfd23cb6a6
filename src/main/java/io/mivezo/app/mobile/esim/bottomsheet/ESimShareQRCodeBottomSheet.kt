/*
 * Runs a bottom sheet where the user types an email address and asks for the eSIM QR code to be
 * sent to it. Typed text goes into the view model's email value. The view model's email state and
 * send outcome state come back to set the error text, the send button's enabled state, toasts and
 * dismissal. The binding is created in bindContent, used in onViewCreated and cleared in
 * onDestroyView, and the collectors run in the view lifecycle scope so they stop with the view.
 */
package io.mivezo.app.mobile.esim.bottomsheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetEsimShareQrCodeBinding
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.ClickHandler
import app.core.ClickDispatcher
import app.core.ClickHandler2
import app.core.LoadResult2 as LoadResult
import app.core.UiState
import kotlinx.coroutines.flow.flatMapLatest

class ESimShareQRCodeBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Set in bindContent and set to null in onDestroyView, so the sheet keeps no views after they
     * are destroyed.
     */
    private var binding: BottomSheetEsimShareQrCodeBinding? = null
    val viewModel: ESimsViewModel by viewModel()

    @JvmField
    var onDismiss: (() -> Unit)? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        binding = BottomSheetEsimShareQrCodeBinding.inflate(inflater, layout, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If bindContent has not set the binding, no collectors or listeners are attached; the
        // local copy gives the coroutines a non-null reference.
        val binding = binding ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .emailState
                .collect {
                    // Failure shows its message and blocks sending, Pending clears the error and
                    // allows sending, and any other result leaves the button as it was.
                    when (it) {
                        is LoadResult.Failure -> {
                            binding.emailInputLayout.error = it.message
                            binding.sendQRCodeButton.isEnabled = false
                        }
                        LoadResult.Pending -> {
                            binding.emailInputLayout.error = ""
                            binding.sendQRCodeButton.isEnabled = true
                        }

                        else -> Unit
                    }
                }
        }

        binding.emailInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Each edit replaces the email value, and a null editable sets it to null.
                    viewModel.email.value = editable?.toString()
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Null outcomes are skipped. Loading disables the button and Error turns it back on,
            // so the user can send again after a failure.
            viewModel.sendQRCodeOutcomeState.filterNotNull().collect {
                when (it) {
                    is UiState.Error -> {
                        binding.sendQRCodeButton.isEnabled = true
                        Toast.makeText(requireContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                    }

                    is UiState.Loading -> {
                        binding.sendQRCodeButton.isEnabled = false
                    }

                    is UiState.Success -> {
                        Toast.makeText(requireContext(), getString(R.string.check_your_email), Toast.LENGTH_SHORT).show()
                        // Closes the sheet after the success toast is shown.
                        dismiss()
                    }

                    else -> Unit
                }
            }
        }

        binding.sendQRCodeButton.setOnClickListener(ClickHandler2(this, 19))
        binding.printPdfButton.setOnClickListener(ClickDispatcher(this, 22))
    }

    companion object
}
