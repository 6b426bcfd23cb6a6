package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.domain.account.model.AccountType;
import io.mivezo.domain.account.usecase.LogoutUseCase;
import io.mivezo.domain.wallet.gravity.usecase.RegisterCardanoAccountAddressUseCase;
import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.core.CameraPreconditions;
import app.core.GravityWalletService;
import app.core.ViewModelScopeHolder;
import app.core.AccountRepository3;
import app.core.DeviceRepository;
import app.core.ViewExtensions;
import app.core.StringResolver;

/**
 * Wallet overview. The asset list and summary are mapped from assetsState, and wallet details from
 * walletState. Self-sovereign accounts also start one job at construction.
 */
public final class CryptoWalletViewModel extends ViewModelScopeHolder {
    public final GetCardanoAccountAssetsFlowUseCase walletUseCase;
    public final DeviceRepository sessionUseCase;
    public final StringResolver dispatchers;
    public final RegisterCardanoAccountAddressUseCase gravityUseCase;
    public final GravityWalletService settingsUseCase;
    public final AccountRepository3 accountProvider;
    public final LogoutUseCase logoutUseCase;
    public final MutableStateFlow assetsState;
    public final MutableStateFlow walletState;
    public final Channel events;
    public final Channel assetsRequests;
    public final Flow assetsRequest;
    public final CryptoWalletViewModel$special$$inlined$map$1 assetItems;
    public final CryptoWalletViewModel$special$$inlined$map$2 assetsSummary;
    public final CryptoWalletViewModel$special$$inlined$map$3 walletDetails;

    public CryptoWalletViewModel(GetCardanoAccountAssetsFlowUseCase walletUseCase, DeviceRepository sessionUseCase,
            StringResolver dispatchers, RegisterCardanoAccountAddressUseCase gravityUseCase, GravityWalletService settingsUseCase, AccountRepository3 accountProvider, LogoutUseCase logoutUseCase) {
        super();
        this.walletUseCase = walletUseCase;
        this.sessionUseCase = sessionUseCase;
        this.dispatchers = dispatchers;
        this.gravityUseCase = gravityUseCase;
        this.settingsUseCase = settingsUseCase;
        this.accountProvider = accountProvider;
        this.logoutUseCase = logoutUseCase;
        AccountType type = accountProvider.getAccountType();
        // an unknown account type is treated as custody
        if ((type == null ? AccountType.CUSTODY_SERVICE : type) == AccountType.SELF_SOVEREIGN) {
            // This runs once per view model and only for SELF_SOVEREIGN accounts. It is launched
            // before assetsState and walletState are assigned below.
            ViewExtensions.launch(this.scope, null, null, new CryptoWalletViewModel$1(this, null), 3);
        }
        // Both start as null until loaded. The mapped flows at the end of the constructor read
        // them, so these must be assigned first.
        this.assetsState = CameraPreconditions.newStateFlow(null);
        this.walletState = CameraPreconditions.newStateFlow(null);
        this.events = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.assetsRequests = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        // Under mapLatest, a new assets request cancels the mapping still running for the previous
        // request.
        this.assetsRequest = FlowKt.mapLatest(FlowKt.receiveAsFlow(this.assetsRequests), new CryptoWalletViewModel$assetsRequest$1(this));

        this.assetItems = new CryptoWalletViewModel$special$$inlined$map$1(this.assetsState);
        this.assetsSummary = new CryptoWalletViewModel$special$$inlined$map$2(this.assetsState);
        this.walletDetails = new CryptoWalletViewModel$special$$inlined$map$3(this.walletState);
    }

    /**
     * This only wraps the logout block in a flow. Nothing runs in this method itself.
     */
    public final Flow logout() {
        CryptoWalletViewModel$logout$1 block =
                new CryptoWalletViewModel$logout$1(this, null);
        return FlowKt.flow(block);
    }
}
