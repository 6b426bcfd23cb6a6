/*
 * Builds a cold flow for an account's assets. createFlow reads its input as a Boolean flag and
 * wraps a block holding this use case and that flag in a SafeFlow. Nothing runs until the flow is
 * collected, and each collection runs the block again. The block reaches discoverAddressesUseCase
 * and walletRepository through the instance it holds, while accountRepository goes up to
 * FlowUseCase.
 */
package io.mivezo.domain.wallet.usecase;

import io.mivezo.domain.core.usecase.FlowUseCase;

import app.core.AccountRepository;
import app.core.AddressDiscoveryService;
import kotlinx.coroutines.flow.SafeFlow;
import kotlinx.coroutines.flow.Flow;

public final class GetCardanoAccountAssetsFlowUseCase extends FlowUseCase {

    public final DiscoverCardanoAccountAddressesUseCase discoverAddressesUseCase;

    public final AddressDiscoveryService walletRepository;

    public GetCardanoAccountAssetsFlowUseCase(
            DiscoverCardanoAccountAddressesUseCase discoverAddressesUseCase,
            AddressDiscoveryService walletRepository,
            AccountRepository accountRepository) {
        super(accountRepository, null);
        this.discoverAddressesUseCase = discoverAddressesUseCase;
        this.walletRepository = walletRepository;
    }

    @Override
    public final Flow createFlow(Object input) {
        SafeFlow addressFlow;
        // Unboxing throws ClassCastException when input is not a Boolean and NullPointerException
        // when it is null.
        boolean enableAda = (Boolean) input;
        GetCardanoAccountAssetsFlowUseCase$execute$1 block = new GetCardanoAccountAssetsFlowUseCase$execute$1(this,  enableAda, null);
        addressFlow = new SafeFlow(block);
        return addressFlow;
    }
}
