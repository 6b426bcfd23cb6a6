/*
 * Wraps the generated FragmentBrandGiftCardsBinding.inflate factory in a function object, so it
 * can be passed wherever a three-argument inflater function is expected.
 */
package io.mivezo.app.shop.giftcard.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import io.mivezo.app.databinding.FragmentBrandGiftCardsBinding

object BrandGiftCardsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBrandGiftCardsBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentBrandGiftCardsBinding {
        return FragmentBrandGiftCardsBinding.inflate(inflater, container, attachToRoot)
    }
}
