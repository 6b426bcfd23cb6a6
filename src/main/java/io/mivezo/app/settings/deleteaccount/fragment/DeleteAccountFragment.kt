/*
 * Runs the account-deletion screen and its confirmation chain. A true REQUEST_RESULT under the
 * re-authentication key opens ConfirmDeletionBottomSheet. A CONFIRM_DELETE_ACCOUNT result starts
 * the view model's delete-and-logout flow. The states of that flow show or hide the progress
 * indicator, start DeleteAccountActivity on Success, or show a Snackbar for OutcomeStateAction.
 * Both result listeners are registered in onCreate, so they exist before the view is built.
 */
package io.mivezo.app.settings.deleteaccount.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentDeleteAccountBinding
import io.mivezo.app.settings.deleteaccount.DeleteAccountActivity
import io.mivezo.app.settings.deleteaccount.bottomsheet.ConfirmDeletionBottomSheet
import io.mivezo.presentation.settings.deleteaccount.DeleteAccountViewModel
import app.core.ClickListener
import app.core.DispatchingClickListener
import app.core.hide
import app.core.show
import io.mivezo.app.settings.privacy.PrivacyActivity
import app.core.OutcomeClickListener
import app.core.UiState as RiderDataBundle
import app.core.tagOf
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController

internal class DeleteAccountFragment : BaseFragment<FragmentDeleteAccountBinding>() {
    companion object {
        const val placeholderId = 0
    }

    private val viewModel: DeleteAccountViewModel by viewModel()

    override val screenName: String = "DeleteAccountScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteAccountBinding =
        FragmentDeleteAccountBinding::inflate

    /**
     * The fragment-ktx helper registers these listeners on the parent fragment manager and ties
     * them to this fragment's lifecycle. A result sent while the fragment is below STARTED is held
     * and delivered once it starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once re-authentication succeeded, ask for the final confirmation
        setFragmentResultListener("RE_AUTHENTICATE_REQUEST_KEY") { _, bundle ->
            val result = bundle.getBoolean("REQUEST_RESULT")
            // getBoolean defaults to false, so a missing or false REQUEST_RESULT shows nothing.
            if (result) {
                ConfirmDeletionBottomSheet().show(parentFragmentManager, tagOf(this))
            }
        }
        // The bundle is ignored, because the key arriving at all counts as confirmation. The body
        // reads binding and viewLifecycleOwner, so it depends on the view existing when the result
        // is delivered.
        setFragmentResultListener("CONFIRM_DELETE_ACCOUNT") { _, _ ->
            with(binding) {
                // Collecting in the view's lifecycle scope stops collection when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.deleteAccountAndLogout().collect {
                        when (it) {
                            // Loading, the flow's first state, shows the progress indicator.
                            RiderDataBundle.Loading -> {
                                progressComponent.show()
                            }
                            is RiderDataBundle.Success<*> ->{
                                progressComponent.hide()
                                // Progress is hidden before DeleteAccountActivity is started; the
                                // two true flags go to its starter unchanged.
                                DeleteAccountActivity.DeleteAccountStarter.start(
                                    requireContext(), true, true
                                )
                            }
                            is RiderDataBundle.OutcomeStateAction -> {
                                progressComponent.hide()
                                val snackBar = Snackbar.make(root, it.message, Snackbar.LENGTH_LONG)
                                // The Snackbar gets an action only when actionLabel is non-null;
                                // otherwise it shows the message alone for LENGTH_LONG.
                                it.actionLabel?.run {
                                    snackBar.setAction(this, OutcomeClickListener(it, 0))
                                }
                                snackBar.show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.actionbar.toolbar,
            true,
            getString(R.string.delete_account_toolbar)
        )
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))
        with(binding) {
            val deleteClick = DispatchingClickListener(this@DeleteAccountFragment, 16, this)
            deleteAccountButton.setOnClickListener(deleteClick)
            // Cancel goes through the back dispatcher, so it acts like system back, including any
            // registered back callbacks.
            val cancelClick = View.OnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            cancelButton.setOnClickListener(cancelClick)
            // The OR keeps the existing paint flags and only adds underline.
            termsAndConditions.paintFlags = termsAndConditions.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            val policyClick = View.OnClickListener { startActivity(Intent(requireContext(), PrivacyActivity::class.java)) }
            termsAndConditions.setOnClickListener(policyClick)
        }
    }
}
