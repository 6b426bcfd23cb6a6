/*
 * Holds a dispatcher provider and a mnemonic use case for the seed words screen. Each getSeedWords
 * call builds a new AddressFlow around a new block bound to this view model, so every call gets
 * its own flow.
 */
package io.mivezo.presentation.settings.seedwords;

import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase;

import app.core.AddressFlow;
import app.core.CoroutineDispatchers;
import app.core.ViewModelScopeHolder;

public final class SeedWordsViewModel extends ViewModelScopeHolder {
    public final CoroutineDispatchers repository;
    public final GetAccountMnemonicUseCase seedWordsUseCase;

    public SeedWordsViewModel(CoroutineDispatchers repository, GetAccountMnemonicUseCase seedWordsUseCase) {
        this.repository = repository;
        this.seedWordsUseCase = seedWordsUseCase;
    }

    public final AddressFlow getSeedWords() {
        return new AddressFlow(new SeedWordsViewModel$getSeedWords$1(this, null));
    }
}
