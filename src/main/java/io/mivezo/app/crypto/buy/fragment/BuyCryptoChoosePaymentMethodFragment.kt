/*
 * Lists the payment options from the buy-crypto view model and, on a tap, stores the choice in
 * that view model and opens the email entry screen. The view model is shared at activity scope, so
 * the selection is still there for the next screen after this fragment is replaced. The list is
 * rebuilt from the price results each time the view is created.
 */
package io.mivezo.app.crypto.buy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.google.android.material.appbar.MaterialToolbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentBuyCryptoChoosePaymentMethodBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.ListItem
import app.core.PaymentMethodAdapter
import app.core.PaymentMethodOption

internal class BuyCryptoChoosePaymentMethodFragment :
    BaseFeatureFragment<FragmentBuyCryptoChoosePaymentMethodBinding>() {

    private val viewModel: BuyCryptoViewModel by activityViewModel()

    private val paymentMethodAdapter = PaymentMethodAdapter { paymentMethodItem ->
        viewModel.selectedPaymentMethod.value = paymentMethodItem
        // The activity's fragment manager swaps the content of R.id.container, and the back stack
        // entry lets back navigation return to this list.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<BuyCryptoEnterEmailFragment>(R.id.container)
            addToBackStack(BuyCryptoEnterEmailFragment::class.java.simpleName)
        }
    }

    override val screenName: String get() = "BuyCryptoChoosePaymentMethodScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyCryptoChoosePaymentMethodBinding get() = FragmentBuyCryptoChoosePaymentMethodBinding::inflate
    override val feature: Feature get() = Feature.BUY_CRYPTO

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar as MaterialToolbar, true, getString(R.string.buy))
        binding.paymentMethodRecyclerView.apply {
            setHasFixedSize(true)
            adapter = paymentMethodAdapter
        }

        // There is one option per price result, and no price results means no choices are shown.
        val paymentMethodItems = viewModel.priceResults.map { PaymentMethodOption(it) }
        // Replace the adapter's contents with the current payment methods
        paymentMethodAdapter.items.apply {
            // The adapter outlives the view while this fragment is on the back stack, so clearing
            // it first keeps a recreated view from showing duplicates.
            clear()
            addAll(paymentMethodItems)
        }
    }
}
