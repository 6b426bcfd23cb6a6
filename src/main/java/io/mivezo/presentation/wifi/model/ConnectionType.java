/*
 * Enumerates six connection kinds: NONE, OTHER and four WM variants.
 */
package io.mivezo.presentation.wifi.model;

public enum ConnectionType {
    NONE,
    OTHER,
    PREMIUM_WM,
    PUBLIC_WM,
    NO_DATA_BALANCE_LIMITED_PREMIUM_WM,
    DATA_BALANCE_LIMITED_PREMIUM_WM
}
