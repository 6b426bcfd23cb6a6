/*
 * Exposes cardanoWalletAddress, a cold flow built with flow{} from a lambda bound to this view
 * model, next to the address use case and an addressState that starts null; the block runs again
 * for each collector.
 */
package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.domain.wallet.usecase.GetCardanoWalletBaseAddress;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.core.CameraPreconditions;
import app.core.ViewModelScopeHolder;
import app.core.CardanoAddress;
import app.core.UiState;

public final class ReceiveCryptoViewModel extends ViewModelScopeHolder {
    public final GetCardanoWalletBaseAddress walletUseCase;
    public final MutableStateFlow<CardanoAddress> addressState;
    public final Flow<UiState<String>> cardanoWalletAddress;

    public ReceiveCryptoViewModel(GetCardanoWalletBaseAddress walletUseCase) {
        super();
        this.walletUseCase = walletUseCase;
        this.addressState = CameraPreconditions.newStateFlow(null);

        ReceiveCryptoViewModelCardanoWalletAddressLambda block =
                new ReceiveCryptoViewModelCardanoWalletAddressLambda(this);
        this.cardanoWalletAddress = (Flow) FlowKt.flow(block);
    }

}
