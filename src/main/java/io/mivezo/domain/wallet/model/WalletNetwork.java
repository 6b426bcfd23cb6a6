/*
 * Two wallet network constants, with no data attached to either.
 */
package io.mivezo.domain.wallet.model;

public enum WalletNetwork {
    MainNet,
    TestNet;

}
