/*
 * Lists the shop filters. GIFT_CARDS is the only value and the one the shop starts with.
 */
package io.mivezo.presentation.shop.viewmodel;

public enum ShopFilter {
    GIFT_CARDS
}
