/*
 * Exposes four cold flows for a profile sharing screen: attributes, paper wallet QR content,
 * passphrase and KYC status. Each flow is produced by a helper flow class that is given this view
 * model. The constructor only stores the use cases and builds the four wrappers, so nothing runs
 * until one of the flows is collected. Each collection creates a fresh helper and delegates to its
 * collect method. The helpers receive this view model and can reach the stored use cases through
 * it.
 */
package io.mivezo.presentation.profile.share.viewmodel;

import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase;
import io.mivezo.domain.profile.usecase.GeneratePaperWalletUseCase;

import app.core.GetUserProfileUseCase;
import io.mivezo.domain.core.usecase.FlowUseCase;
import app.core.ViewModelScopeHolder;
import app.core.StringResolver;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class ShareProfileViewModel extends ViewModelScopeHolder {

    public final StringResolver stringResolver;
    public final GetUserProfileUseCase userProfileUseCase;
    public final GeneratePaperWalletUseCase paperWalletUseCase;
    public final GetAccountPassphraseUseCase passphraseUseCase;
    public final FlowUseCase<Unit, Boolean> kycStatusUseCase;
    public final Flow attributes;
    public final Flow paperWalletQrContent;
    public final Flow passphrase;
    public final Flow kycStatus;

    public ShareProfileViewModel(
            StringResolver stringResolver,
            GetUserProfileUseCase userProfileUseCase,
            GeneratePaperWalletUseCase paperWalletUseCase,
            GetAccountPassphraseUseCase passphraseUseCase,
            FlowUseCase<Unit, Boolean> kycStatusUseCase) {
        super();

        this.stringResolver = stringResolver;
        this.userProfileUseCase = userProfileUseCase;
        this.paperWalletUseCase = paperWalletUseCase;
        this.passphraseUseCase = passphraseUseCase;
        this.kycStatusUseCase = kycStatusUseCase;

        // Created here rather than per call, so every collector of a given field gets the same
        // flow instance.
        this.attributes = FlowKt.flow((collector, continuation) -> new AttributesFlow(this).collect((FlowCollector) collector, continuation));

        // The field paperWalletQrContent is filled by the paper wallet block.
        this.paperWalletQrContent = FlowKt.flow((collector, continuation) -> new PaperWalletQrContentFlow(this).collect((FlowCollector) collector, continuation));

        // As with the flows above, each collection creates a new PassphraseFlow, so two collectors
        // never share a helper's state.
        this.passphrase = FlowKt.flow((collector, continuation) -> new PassphraseFlow(this).collect((FlowCollector) collector, continuation));

        // Like the passphrase flow, this one makes a new KycStatusFlow on every collection.
        this.kycStatus = FlowKt.flow((collector, continuation) -> new KycStatusFlow(this).collect((FlowCollector) collector, continuation));
    }
}
