package io.mivezo.presentation.profile.share.viewmodel;

import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase;
import io.mivezo.domain.profile.usecase.GeneratePaperWalletUseCase;

import app.core.GetUserProfileUseCase;
import app.core.PassphraseRepository;
import app.core.ViewModelScopeHolder;
import app.core.StringResolver;
import kotlinx.coroutines.flow.SafeFlow;

/**
 * Exposes four flows for the share-profile screen, all built once in the constructor and held for
 * the view model's lifetime.
 */
public final class ShareProfileViewModel extends ViewModelScopeHolder {

    public final StringResolver dispatchers;
    public final GetUserProfileUseCase walletRepository;
    public final GeneratePaperWalletUseCase profileUseCase;
    public final GetAccountPassphraseUseCase accountUseCase;
    public final PassphraseRepository passphraseRepository;
    public final SafeFlow attributes;
    public final SafeFlow paperWalletQrContent;
    public final SafeFlow passphrase;
    public final SafeFlow kycStatus;

    public ShareProfileViewModel(
            StringResolver dispatchers,
            GetUserProfileUseCase walletRepository,
            GeneratePaperWalletUseCase profileUseCase,
            GetAccountPassphraseUseCase accountUseCase,
            PassphraseRepository passphraseRepository) {
        super();

        this.dispatchers = dispatchers;
        this.walletRepository = walletRepository;
        this.profileUseCase = profileUseCase;
        this.accountUseCase = accountUseCase;
        this.passphraseRepository = passphraseRepository;

        // Created here rather than per call, so every collector of a given field gets the same
        // SafeFlow instance.
        this.attributes = new SafeFlow<>(
                new ShareProfileViewModel$attributes$1(this, null)
        );

        // The field paperWalletQrContent is filled by the generatePaperWalletQRContent block.
        this.paperWalletQrContent = new SafeFlow<>(
                new ShareProfileViewModel$generatePaperWalletQRContent$1(this, null)
        );

        this.passphrase = new SafeFlow<>(
                new ShareProfileViewModel$passphrase$1(this, null)
        );

        this.kycStatus = new SafeFlow<>(
                new ShareProfileViewModel$kycStatus$1(this, null)
        );
    }
}
