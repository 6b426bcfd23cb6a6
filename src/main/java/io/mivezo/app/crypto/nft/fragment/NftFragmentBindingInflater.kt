/*
 * Builds FragmentNftBinding by hand for NftFragment. It inflates fragment_nft, optionally attaches
 * it, then looks up every required child by id before building anything. So a layout missing any
 * of them fails with a NullPointerException that names the resource, for example
 * "io.mivezo.app:id/nftTitle", and no partial binding is created. Only some of the looked-up views
 * are passed on. The root, cast to CoordinatorLayout, and those views go into the binding
 * constructor in a fixed positional order.
 */
package io.mivezo.app.crypto.nft.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings.findChildViewById
import io.mivezo.app.databinding.LayoutActionbarBinding as ActionBarBinding
import io.mivezo.app.R
import io.mivezo.app.databinding.FragmentNftBinding

/**
 * Its signature matches the (LayoutInflater, ViewGroup?, Boolean) function type that NftFragment
 * assigns to bindingInflater.
 */
object NftFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentNftBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attached: Boolean): FragmentNftBinding {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // while the parent still supplies layout params.
        val view = inflater.inflate(R.layout.fragment_nft, parent, false)
        // When attached is true the parent must be non-null, or !! throws NullPointerException.
        if (attached) parent!!.addView(view)
        // The action bar is an included layout, so it is wrapped in its own binding rather than
        // kept as a plain view.
        val actionbar = findChildViewById<View>(view, R.id.actionbar)
            ?.let { ActionBarBinding.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.actionbar)}")
        // Each lookup acts as a presence check. A missing id throws here whether or not the view
        // later goes into the binding.
        val constraintLayout = findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintLayout)}")
        val copyEncoded = findChildViewById<TextView>(view, R.id.copyEncoded)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.copyEncoded)}")
        val copyFingerprint = findChildViewById<TextView>(view, R.id.copyFingerprint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.copyFingerprint)}")
        val copyPolicy = findChildViewById<TextView>(view, R.id.copyPolicy)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.copyPolicy)}")
        // The nftCard variable is looked up by the descriptionCard id.
        val nftCard = findChildViewById<MaterialCardView>(view, R.id.descriptionCard)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.descriptionCard)}")
        val encodedTitle = findChildViewById<TextView>(view, R.id.encodedTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.encodedTitle)}")
        val endGuideline = findChildViewById<Guideline>(view, R.id.endGuideline)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.endGuideline)}")
        val fingerprintTitle = findChildViewById<TextView>(view, R.id.fingerprintTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fingerprintTitle)}")
        val mintedLabel = findChildViewById<TextView>(view, R.id.mintedLabel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.mintedLabel)}")
        val nftContainer = findChildViewById<ConstraintLayout>(view, R.id.nftContainer)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftContainer)}")
        val nftDescription = findChildViewById<TextView>(view, R.id.nftDescription)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftDescription)}")
        val nftDescriptionTitle = findChildViewById<TextView>(view, R.id.nftDescriptionTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftDescriptionTitle)}")
        val nftDetails = findChildViewById<MaterialCardView>(view, R.id.nftDetails)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftDetails)}")
        val nftDetailsLabel = findChildViewById<TextView>(view, R.id.nftDetailsLabel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftDetailsLabel)}")
        val nftEncoded = findChildViewById<TextView>(view, R.id.nftEncoded)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftEncoded)}")
        val nftFingerprint = findChildViewById<TextView>(view, R.id.nftFingerprint)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftFingerprint)}")
        val nftImage = findChildViewById<ImageView>(view, R.id.nftImage)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftImage)}")
        val nftImageError = findChildViewById<LinearLayout>(view, R.id.nftImageError)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftImageError)}")
        val nftMintedDate = findChildViewById<TextView>(view, R.id.nftMintedDate)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftMintedDate)}")
        val nftNameDescription = findChildViewById<TextView>(view, R.id.nftNameDescription)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftNameDescription)}")
        val nftPolicyId = findChildViewById<TextView>(view, R.id.nftPolicyId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftPolicyId)}")
        val nftPolicyTitle = findChildViewById<TextView>(view, R.id.nftPolicyTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftPolicyTitle)}")
        val nftQuantity = findChildViewById<TextView>(view, R.id.nftQuantity)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftQuantity)}")
        val nftStorage = findChildViewById<TextView>(view, R.id.nftStorage)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftStorage)}")
        val nftTitle = findChildViewById<TextView>(view, R.id.nftTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nftTitle)}")
        val quantityLabel = findChildViewById<TextView>(view, R.id.quantityLabel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.quantityLabel)}")
        val scrollView = findChildViewById<ScrollView>(view, R.id.scrollView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scrollView)}")
        val startGuideline = findChildViewById<Guideline>(view, R.id.startGuideline)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.startGuideline)}")
        val storageLabel = findChildViewById<TextView>(view, R.id.storageLabel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.storageLabel)}")
        // The view found by the viewNftMetadata id is passed last, and the fragment reads it as
        // viewNftMetadata.
        val viewMetadata = findChildViewById<Button>(view, R.id.viewNftMetadata)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.viewNftMetadata)}")
        // The arguments are positional. Swapping two same-typed TextViews would still compile but
        // bind the wrong fields. The root cast throws ClassCastException if fragment_nft's root is
        // not a CoordinatorLayout.
        val binding = FragmentNftBinding(
            view as CoordinatorLayout, actionbar, copyEncoded, copyFingerprint,
            copyPolicy, encodedTitle, nftDescription, nftEncoded, nftFingerprint,
            nftImage, nftImageError, nftMintedDate, nftNameDescription, nftPolicyId,
            nftQuantity, nftStorage, nftTitle, viewMetadata,
        )
        // The returned binding's root is attached to the parent only when attached was true.
        return binding
    }
}
