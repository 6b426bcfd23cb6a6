/*
 * Declares seed and wallet creation from a char-array phrase, address export, and recovery for a
 * key path and network.
 */
package app.core;

import io.mivezo.domain.wallet.address.service.Network;

public interface WalletFactory {
    CardanoWallet createSeed(char[] phrase);

    UseCaseOutcome createWallet(char[] phrase, Network network);

    CardanoAddress exportWallet(UseCaseOutcome useCaseOutcome);

    CardanoAddress recoverWallet(CardanoWallet cardanoWallet, KeyPath keyPath, Network network);
}
