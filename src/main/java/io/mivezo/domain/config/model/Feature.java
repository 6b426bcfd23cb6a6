/*
 * Ten feature constants; each ordinal follows declaration order, with WALLET as 0.
 */
package io.mivezo.domain.config.model;

public enum Feature {
    WALLET,
    SCAN,
    MARKETPLACE,
    CONTACTS,
    NETWORK,
    BUY_CRYPTO,
    MOBILE_MONEY,
    CARD_PAYMENT,
    E_SIM,
    CREDIT
}
