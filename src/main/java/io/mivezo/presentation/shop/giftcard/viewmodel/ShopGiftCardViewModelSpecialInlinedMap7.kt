package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the combined validity Boolean to a ButtonState.
 */
class ShopGiftCardViewModelSpecialInlinedMap7(
    private val upstream: Flow<Boolean>
) : Flow<ButtonState> {

    /**
     * Each collect call subscribes to upstream anew and emits one ButtonState per Boolean
     * received.
     */
    override suspend fun collect(collector: FlowCollector<ButtonState>) {
        upstream.collect(ShopGiftCardViewModelSpecialInlinedMap7Collector(collector))
    }
}
