package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.domain.wallet.usecase.GetWalletAddressUseCase;

import kotlinx.coroutines.flow.StateFlowImpl;

import app.core.CameraPreconditions;
import app.core.ViewModelScopeHolder;
import kotlinx.coroutines.flow.SafeFlow;

/**
 * Exposes the receiving address. addressState starts as null.
 */
public final class ReceiveCryptoViewModel extends ViewModelScopeHolder {
    public final GetWalletAddressUseCase walletUseCase;
    public final StateFlowImpl addressState;
    public final SafeFlow cardanoWalletAddress;

    public ReceiveCryptoViewModel(GetWalletAddressUseCase walletUseCase) {
        super();
        this.walletUseCase = walletUseCase;
        this.addressState = CameraPreconditions.mutableStateFlow(null);

        // The block is only wrapped here; the constructor itself starts no work.
        ReceiveCryptoViewModel$cardanoWalletAddress$1 block =
                new ReceiveCryptoViewModel$cardanoWalletAddress$1(this, null);
        this.cardanoWalletAddress = new SafeFlow<>(block);
    }

}
