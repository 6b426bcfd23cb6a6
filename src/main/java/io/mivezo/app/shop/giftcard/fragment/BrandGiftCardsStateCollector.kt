/*
 * Applies each UiState from the gift card flow to the fragment's views. Loading shows the progress
 * component, and an action state hides it and shows an indefinite snackbar. Success replaces the
 * list contents with diffed updates, and all other states are ignored.
 */
package io.mivezo.app.shop.giftcard.fragment

import com.google.android.material.snackbar.Snackbar
import app.core.DiffCallback
import app.core.ShopProductListItem.ProductItem as ShopProductItem
import app.core.UiState
import io.mivezo.domain.shop.model.GiftCardProduct
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.flow.FlowCollector

class BrandGiftCardsStateCollector(private val fragment: BrandGiftCardsFragment) : FlowCollector<UiState<*>> {
    override suspend fun emit(state: UiState<*>) = with(fragment) {
        when (state) {
            is UiState.ActionState -> {
                binding.progressComponent.hide()
                Snackbar.make(
                    binding.root,
                    state.message,
                    Snackbar.LENGTH_INDEFINITE
                ).apply {
                    // The action button is added only when actionText is present, and tapping it
                    // calls the callback only if one exists.
                    state.actionText?.let { label -> setAction(label) { state.callback?.invoke() } }
                }.show()
            }
            UiState.Loading -> binding.progressComponent.show()
            is UiState.Success<*> -> {
                binding.progressComponent.hide()
                val products = state.data as List<GiftCardProduct>
                val previousItems = adapter.items
                val newItems = products.map { ShopProductItem(it) }.toMutableList()
                // The diff must be computed before the adapter's list is cleared below, because
                // previousItems is that same list.
                val result = DiffUtil.calculateDiff(DiffCallback<Any?>(previousItems, newItems))

                adapter.items.run {
                    clear()
                    addAll(newItems)
                }
                result.dispatchUpdatesTo(adapter)
            }
            else -> Unit
        }
    }
}
