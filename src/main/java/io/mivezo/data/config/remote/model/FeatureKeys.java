/*
 * Defines nine fixed feature keys, and the order they are declared in sets each one's ordinal.
 */
package io.mivezo.data.config.remote.model;

public enum FeatureKeys {
    CARDANO_WALLET, MARKETPLACE, NETWORK_SERVICE, SCAN_TO_EARN, CONTACT_BOOK,
    FIAT_ON_RAMP, MOBILE_MONEY, FIAT_TO_WUCS, ESIMS
}
