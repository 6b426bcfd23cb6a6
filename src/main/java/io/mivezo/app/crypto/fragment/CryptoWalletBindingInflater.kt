/*
 * Inflates the crypto wallet screen layout and checks that every view the screen relies on is
 * present, failing early with the missing view's resource name. Nested layouts are bound with
 * their own binding classes, and the views that are kept are gathered into one
 * FragmentCryptoWalletBinding. Many lookups keep no result and only assert that a view exists.
 */
package io.mivezo.app.crypto.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout

import io.mivezo.app.databinding.LayoutActionbarBinding as ActionBarBinding
import app.core.CryptoBalanceBinding
import app.core.FragmentCryptoWalletBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import io.mivezo.app.databinding.LayoutCreditTransactionsBinding

import io.mivezo.app.R
import io.mivezo.app.core.components.ProgressComponent

/**
 * Inflates the crypto wallet layout and binds its required views.
 */
internal object CryptoWalletBindingInflater : (
    android.view.LayoutInflater,
    android.view.ViewGroup?,
    Boolean
) -> FragmentCryptoWalletBinding {
    /**
     * Implementing the three-argument function type lets this object be passed wherever an inflate
     * function with the signature (inflater, parent, attach) is expected.
     */
    override operator fun invoke(inflater: android.view.LayoutInflater,
                                            parent: android.view.ViewGroup?,
                                            attachToParent: Boolean
                                           ): FragmentCryptoWalletBinding {
        // Passing false makes inflate return the layout's own root rather than the parent, so the
        // lookups below search the new layout.
        val root = inflater.inflate(R.layout.fragment_crypto_wallet, parent, false)
        // A true attachToParent with a null parent throws here, so callers must pass a parent
        // whenever they ask for attachment.
        if (attachToParent) parent!!.addView(root)
        // Looks up a required child view, failing with its resource name when it is missing
        fun View.r(id: Int): View = ViewFinder.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(id)}")
        val actionbarBinding = ActionBarBinding.bind(root.r(R.id.actionbar))
        // Lookups without a stored result only check that the view exists; when several are
        // missing, the first one in this order is the one reported.
        root.r(R.id.assetsContainer)
        root.r(R.id.buttonsContainer)
        root.r(R.id.buyButton)
        val buyButtonContainer = root.r(R.id.buyButtonContainer) as LinearLayout
        root.r(R.id.container)
        val balanceCardView = root.r(R.id.contentCardView)
        // The balance card found above is handed to the balance binding, which finds its own
        // children inside it.
        val cryptoBalanceBoundView = CryptoBalanceBinding.bind(balanceCardView)
        val createSSAButton = root.r(R.id.createSSAButton) as Button
        root.r(R.id.cryptoActionButtonsContainer)
        val disabledWalletContainer = root.r(R.id.disabledWalletContainer) as ScrollView
        root.r(R.id.endGuideline)
        val nftRecyclerView = root.r(R.id.nftRecyclerView) as RecyclerView
        root.r(R.id.nftsContainer)
        root.r(R.id.nftsTitle)
        val progressComponent = root.r(R.id.progressComponent) as ProgressComponent
        root.r(R.id.receiveButton)
        val receiveButtonContainer = root.r(R.id.receiveButtonContainer) as LinearLayout
        val refresh = root.r(R.id.refresh) as SwipeRefreshLayout
        val scrollView = root.r(R.id.scrollView) as NestedScrollView
        val seeMoreNftButton = root.r(R.id.seeMoreNftButton) as TextView
        root.r(R.id.sendButton)
        val sendButtonContainer = root.r(R.id.sendButtonContainer) as LinearLayout
        root.r(R.id.stakeButton)
        val stakeButtonContainer = root.r(R.id.stakeButtonContainer) as LinearLayout
        root.r(R.id.startGuideline)
        val transactionsContent = root.r(R.id.transactionsContent)
        // These IDs are searched only under transactionsContent, so they must be descendants of
        // that container, not just anywhere in the layout.
        transactionsContent.r(R.id.spaceLeft)
        transactionsContent.r(R.id.spaceRight)
        transactionsContent.r(R.id.tabs)
        transactionsContent.r(R.id.transactionsCard)
        transactionsContent.r(R.id.transactionsTitle)
        val walletActionsBinding = LayoutCreditTransactionsBinding.bind(transactionsContent)
        root.r(R.id.yourAssetsTitle)
        // The root must be a CoordinatorLayout, or this cast throws; the arguments follow the
        // constructor's parameter order.
        return FragmentCryptoWalletBinding(
            root as androidx.coordinatorlayout.widget.CoordinatorLayout,
            actionbarBinding,
            buyButtonContainer,
            cryptoBalanceBoundView,
            createSSAButton,
            disabledWalletContainer,
            nftRecyclerView,
            progressComponent,
            receiveButtonContainer,
            refresh,
            scrollView,
            seeMoreNftButton,
            sendButtonContainer,
            stakeButtonContainer,
            walletActionsBinding
        )
    }
}
