/*
 * Holds the crypto wallet screen state: assetsState and walletState, both null at first, feed the
 * mapped flows assetItems, assetsSummary and walletDetails. Requests sent on assetsRequests are
 * turned by mapLatest into assetsRequest, where a newer request replaces one still being handled.
 * At construction, a self-sovereign account also starts a coroutine in the view-model scope.
 * logout hands back the logout work wrapped in an AddressFlow.
 */
package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.core.extensions.ChannelExtensions;
import io.mivezo.domain.account.model.AccountType;
import io.mivezo.domain.account.usecase.LogoutUseCase;
import io.mivezo.domain.wallet.gravity.usecase.GravityWalletUseCase;
import io.mivezo.domain.wallet.usecase.GetAssetsUseCase;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CameraPreconditions;
import app.core.GravityWalletService;
import app.core.ViewModelScopeHolder;
import app.core.AccountRepository3;
import app.core.DeviceRepository;
import app.core.ViewExtensions;
import app.core.ViewBindings;
import app.core.CoroutineDispatchers;
import app.core.AddressFlow;

public final class CryptoWalletViewModel extends ViewModelScopeHolder {
    public final GetAssetsUseCase walletUseCase;
    public final DeviceRepository sessionUseCase;
    public final CoroutineDispatchers dispatchers;
    public final GravityWalletUseCase gravityUseCase;
    public final GravityWalletService settingsUseCase;
    public final AccountRepository3 accountProvider;
    public final LogoutUseCase logoutUseCase;
    public final StateFlowImpl assetsState;
    public final StateFlowImpl walletState;
    public final AbstractChannel events;
    public final AbstractChannel assetsRequests;
    public final ChannelFlowTransformLatest assetsRequest;
    public final CryptoWalletViewModel$special$$inlined$map$1 assetItems;
    public final CryptoWalletViewModel$special$$inlined$map$2 assetsSummary;
    public final CryptoWalletViewModel$special$$inlined$map$3 walletDetails;

    public CryptoWalletViewModel(GetAssetsUseCase walletUseCase, DeviceRepository sessionUseCase,
            CoroutineDispatchers dispatchers, GravityWalletUseCase gravityUseCase, GravityWalletService settingsUseCase, AccountRepository3 accountProvider, LogoutUseCase logoutUseCase) {
        super();
        this.walletUseCase = walletUseCase;
        this.sessionUseCase = sessionUseCase;
        this.dispatchers = dispatchers;
        this.gravityUseCase = gravityUseCase;
        this.settingsUseCase = settingsUseCase;
        this.accountProvider = accountProvider;
        this.logoutUseCase = logoutUseCase;
        // Read once at construction; a later change of account type does not start or stop the
        // coroutine below.
        AccountType type = accountProvider.getAccountType();
        // an unknown account type is treated as custody
        if ((type == null ? AccountType.CUSTODY_SERVICE : type) == AccountType.SELF_SOVEREIGN) {
            // Only this branch launches work at construction; custody accounts start with nothing
            // running.
            ViewExtensions.launch(this.scope, null, null, new CryptoWalletViewModel$1(this, null), 3);
        }
        this.assetsState = CameraPreconditions.mutableStateFlow(null);
        this.walletState = CameraPreconditions.mutableStateFlow(null);
        // events and assetsRequests are built with the same arguments.
        this.events = ViewBindings.createChannel(0, null, 7);
        this.assetsRequests = ViewBindings.createChannel(0, null, 7);
        // mapLatest over the channel: each received request runs the assetsRequest lambda, and a
        // request arriving while one is running cancels it.
        this.assetsRequest = ChannelExtensions.mapLatest(this.assetsRequests, new CryptoWalletViewModel$assetsRequest$1(this));

        // The three mapped flows only wrap their state flows, so each follows the current value of
        // assetsState or walletState, starting from null.
        this.assetItems = new CryptoWalletViewModel$special$$inlined$map$1(this.assetsState);
        this.assetsSummary = new CryptoWalletViewModel$special$$inlined$map$2(this.assetsState);
        this.walletDetails = new CryptoWalletViewModel$special$$inlined$map$3(this.walletState);
    }

    /**
     * Each call builds a new block bound to this view model and returns it wrapped in an
     * AddressFlow.
     */
    public final AddressFlow logout() {
        CryptoWalletViewModel$logout$1 block =
                new CryptoWalletViewModel$logout$1(this, null);
        return new AddressFlow<>(block);
    }
}
