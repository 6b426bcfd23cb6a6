/*
 * Shows one NFT's details on a screen with a back-button toolbar. The Nft travels as a parcelable
 * under the "NFT" key, put there by NftArguments.createArguments and read back by getNft.
 * onViewCreated calls getNft again for each field. It copies the fields into text views and hides
 * the encoded section when that value is blank. It loads the icon with Glide and attaches click
 * listeners to the copy views. The metadata button is shown only for non-blank metadata. If the
 * argument is missing, getNft stops the screen through raiseError, which must not return, since
 * getNft has no other exit.
 */
package io.mivezo.app.crypto.nft.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.MaterialToolbar
import app.core.ClickDispatcher
import app.core.ClickDispatcher2
import app.core.ClickHandler2
import app.core.ClickHandler3
import app.core.StringResolver
import app.core.ViewBindings
import common.NftImageRequestListener
import app.core.hide
import app.core.raiseError
import app.core.show
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentNftBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.model.Nft
import org.koin.android.ext.android.inject

class NftFragment : BaseFeatureFragment<FragmentNftBinding>() {
    /**
     * Injected through Koin and used only to resolve the error text in getNft.
     */
    private val lazyService: StringResolver by inject()
    override val screenName: String = "NftScreen"

    override val feature: Feature = Feature.WALLET

    /**
     * The hand-written inflater below builds the binding that the base fragment exposes as
     * binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNftBinding = NftFragmentBindingInflater

    object NftArguments {
        internal const val NO_FLAGS = 0

        /**
         * The "NFT" key must stay identical to the key getNft reads, or every read falls through
         * to raiseError.
         */
        fun createArguments(nft: Nft): Bundle {
            return bundleOf(
                "NFT" to nft,
            )
        }
    }

    /**
     * Reads the bundle afresh on every call, with no caching. Null arguments and an absent or null
     * parcel both end at raiseError.
     */
    fun getNft(): Nft {
        arguments?.let { bundle ->
            val nft: Nft? =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("NFT")
                } else {
                    bundle.getParcelable("NFT", Nft::class.java)
                }
            // This return leaves getNft itself, not just the let block, so raiseError runs only
            // when no Nft was found.
            nft?.let { return it }
        }
        raiseError(lazyService.resolve(ViewBindings.defaultErrorMessage))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The cast throws ClassCastException if the included action bar's toolbar is not a
            // MaterialToolbar.
            setupToolbar(
                toolbar = actionbar.toolbar as MaterialToolbar,
                showBackButton = true,
                title = getString(R.string.crypto_nfts_title),
            )

            val nft = getNft()

            nftTitle.text = nft.name

            val getNft1 = getNft()
            // The same name fills both the title and the name field of the description.
            nftNameDescription.text = getNft1.name

            val getNft2 = getNft()
            nftQuantity.text = getNft2.qty.toString()

            val getNft3 = getNft()
            nftMintedDate.text = getNft3.mintedDate

            val getNft4 = getNft()
            nftFingerprint.text = getNft4.fingerprint

            val getNft5 = getNft()
            nftStorage.text = getNft5.storage

            val getNft6 = getNft()
            nftPolicyId.text = getNft6.policyId

            val getNft7 = getNft()
            nftDescription.text = getNft7.description
            val getNft9 = getNft()
            val encoded = getNft9.encoded
            val encodedIsEmpty = encoded

            // A null or whitespace-only value such as "  " counts as absent and hides the section.
            val encodedInvisible = encodedIsEmpty == null || encodedIsEmpty.isBlank()

            val encodedTitle = encodedTitle
            val nftEncoded = nftEncoded
            val encodedCopy = copyEncoded

            // The title, the value and its copy view are hidden together, so no label is left
            // without a value.
            if (encodedInvisible) {
                nftEncoded.hide()
                encodedTitle.hide()
                encodedCopy.hide()
            } else {
                val getNft8 = getNft()
                nftEncoded.text = getNft8.encoded
            }

            copyPolicy.setOnClickListener(ClickDispatcher2(this@NftFragment, 4))
            // This listener is attached even when encodedCopy was hidden above.
            encodedCopy.setOnClickListener(ClickHandler2(this@NftFragment, 7))
            copyFingerprint.setOnClickListener(ClickDispatcher(this@NftFragment, 7))
            val imgUrl = getNft().iconUrl
            val imageBinding = binding
            // The listener receives the whole binding. A failed load shows ic_no_nft. CenterCrop
            // runs before RoundedCorners, so the corner radius, a pixel value from nft_corners,
            // rounds the cropped bitmap.
            Glide.with(imageBinding.root)
                .load(imgUrl)
                .listener(NftImageRequestListener(imageBinding))
                .error(R.drawable.ic_no_nft)
                .transform(
                    CenterCrop(),
                    RoundedCorners(imageBinding.root.context.resources.getDimensionPixelSize(R.dimen.nft_corners)),
                )
                .into(imageBinding.nftImage)

            val getNft11 = getNft()
            val metadata = getNft11.metadata
            val metadataIsEmpty = metadata

            // The metadata button is shown, and gets its click handler, only for a non-blank
            // value. So the metadata sheet never shows null or blank.
            val openMetadataInvisible = metadataIsEmpty == null || metadataIsEmpty.isBlank()

            val openMetadata = viewNftMetadata

            if (openMetadataInvisible) {
                openMetadata.hide()
            } else {
                openMetadata.show()
                // The raw metadata string is captured at this point and handed to the click
                // handler.
                openMetadata.setOnClickListener(ClickHandler3(this@NftFragment, 2, metadata))
            }
        }
    }
}
