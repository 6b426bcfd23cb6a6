/*
 * Turns each upstream Boolean into ButtonState.Enabled for true or ButtonState.Disabled for false,
 * emitting downstream in the caller's coroutine.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for ShopGiftCardViewModelSpecialInlinedMap7.
 */
class ShopGiftCardViewModelSpecialInlinedMap7Collector<T>(
    private val downstream: FlowCollector<ButtonState>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Fails with an exception if upstream emits null or a non-Boolean.
        val isValid = value as Boolean
        downstream.emit(if (isValid) ButtonState.Enabled else ButtonState.Disabled)
    }
}
