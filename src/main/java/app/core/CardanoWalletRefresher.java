/*
 * Use case that ignores its parameter and its continuation and returns whatever the held
 * CardanoNetworkClient's refresh() returns.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;

import kotlin.coroutines.Continuation;

public final class CardanoWalletRefresher extends UseCase {
    public final CardanoNetworkClient provider;

    public CardanoWalletRefresher(CardanoNetworkClient cardanoNetworkClient) {
        super(null);
        this.provider = cardanoNetworkClient;
    }

    @Override // io.mivezo.domain.core.usecase.UseCase
    public final Object execute(Object param, Continuation continuation) {
        return this.provider.refresh();
    }
}
