/*
 * Enumerates four network kinds: premium, limited, portal and unknown.
 */
package io.mivezo.domain.network.model;

public enum NetworkType {
    PREMIUM,
    LIMITED,
    PORTAL,
    UNKNOWN,
}
