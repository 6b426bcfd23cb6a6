/*
 * Collects an email address for the buy-crypto flow. Typed text goes into a view model shared with
 * the activity, and the view model's emailState drives the input error and the next button. The
 * button starts disabled. It is enabled only when the state is Pending and disabled again on
 * Failure, which also shows that failure's message.
 */
package io.mivezo.app.crypto.buy.fragment

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentBuyCryptoEnterEmailBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel
import app.core.ClickDispatcher
import app.core.LoadResult2 as LoadResult
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BuyCryptoEnterEmailFragment : BaseFeatureFragment<FragmentBuyCryptoEnterEmailBinding>() {

    override val bindingInflater = FragmentBuyCryptoEnterEmailBinding::inflate
    override val feature = Feature.BUY_CRYPTO
    override val screenName = "BuyCryptoEnterEmailScreen"
    /**
     * Scoped to the host activity, so other screens in the flow see the same email and state.
     */
    private val viewModel: BuyCryptoViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar as MaterialToolbar, true, getString(R.string.buy))
        binding.nextButton.isEnabled = false

        // Collection pauses while the view is below STARTED and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel
                .emailState
                .collect {
                    when (it) {
                        LoadResult.Pending -> {
                            binding.emailInputLayout.error = ""
                            binding.nextButton.isEnabled = true
                        }
                        is LoadResult.Failure -> {
                            binding.emailInputLayout.error = it.message
                            binding.nextButton.isEnabled = false
                        }
                        else -> Unit
                    }
                }
        }

        binding.emailEditText.doOnTextChanged { text, _, _, _ ->
            val email = text.toString().trim()
            // Blank or whitespace-only input is never pushed, so the view model keeps the last
            // non-empty email.
            if (email.isNotEmpty()) viewModel.email.value = email
        }

        binding.nextButton.setOnClickListener(ClickDispatcher(this, 5))
    }
}
