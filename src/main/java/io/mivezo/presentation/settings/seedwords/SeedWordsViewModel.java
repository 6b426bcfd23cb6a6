package io.mivezo.presentation.settings.seedwords;

import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase;

import kotlinx.coroutines.flow.SafeFlow;
import app.core.StringResolver;
import app.core.ViewModelScopeHolder;

public final class SeedWordsViewModel extends ViewModelScopeHolder {
    public final StringResolver repository;
    public final GetAccountMnemonicUseCase seedWordsUseCase;

    public SeedWordsViewModel(StringResolver repository, GetAccountMnemonicUseCase seedWordsUseCase) {
        this.repository = repository;
        this.seedWordsUseCase = seedWordsUseCase;
    }

    public final SafeFlow getSeedWords() {
        // Each call builds a new SafeFlow around a new block that is given this view model.
        return new SafeFlow(new SeedWordsViewModel$getSeedWords$1(this, null));
    }
}
