package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.domain.wallet.usecase.GetAssetsUseCase;
import io.mivezo.domain.wallet.vidar.usecase.GetTransactionPreviewUseCase;
import io.mivezo.domain.wallet.vidar.usecase.SignTransactionUseCase;
import io.mivezo.presentation.crypto.model.Nft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.e;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

import app.core.CameraPreconditions;
import app.core.SavedStateHandle;
import app.core.CollectionUtils;
import kotlinx.coroutines.flow.Flow;
import app.core.Checks;
import app.core.TransactionEntry;
import app.core.CardanoNftBalance;
import app.core.AssetFormatter;
import app.core.ViewModelScopeHolder;
import app.core.ViewExtensions;
import app.core.SharingConfig;
import app.core.DataBundleKeys;
import app.core.ViewBindings;
import app.core.StringResolver;

/**
 * State for sending crypto: balances to choose from, selections with their indices, destination,
 * amounts, and a transaction preview. The preview is rebuilt from the amounts, the selected NFTs
 * and the destination.
 */
public final class SendCryptoViewModel extends ViewModelScopeHolder {
    public final StringResolver dispatchers;
    public final GetTransactionPreviewUseCase previewUseCase;
    public final SignTransactionUseCase signUseCase;
    public final SavedStateHandle savedState;
    public final MutableStateFlow<List<TransactionEntry>> assetBalances;
    public final MutableStateFlow nftBalances;
    public final MutableStateFlow address;
    public final MutableStateFlow<List<TransactionEntry>> selectedAssets;
    public final MutableStateFlow<java.util.Set<Integer>> selectedAssetIndices;
    public final MutableStateFlow selectedNftBalances;
    public final MutableStateFlow<java.util.Set<Integer>> selectedNftIndices;
    public final MutableStateFlow destination;
    public final MutableStateFlow<List<app.core.TokenAmount>> assetAmounts;
    public final MutableStateFlow transactionPreview;
    public final MutableStateFlow<String> transactionNote;
    public final ChannelFlowTransformLatest previewRequest;
    public final SendCryptoViewModel$special$$inlined$map$4 selectedAssetItems;
    public final SendCryptoViewModel$special$$inlined$map$5 selectedNftItems;
    public final e hasSelectedAnyAsset;
    public final ChannelFlowTransformLatest addressInputState;
    public final Flow<Boolean> areTransactionAssetsAmountValid;
    public final StateFlow availableAssets;
    public final SendCryptoViewModelMap9 assetBalanceItems;
    public final SendCryptoViewModelMap10 nftBalanceItems;
    public final FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1 summaryAmount;
    public final StateFlow previewFee;
    public final StateFlow previewLoading;
    public final StateFlow previewOutputs;
    public final StateFlow previewReady;
    public final StateFlow previewError;

    public SendCryptoViewModel(StringResolver dispatchers, GetAssetsUseCase assetsUseCase,
                               GetTransactionPreviewUseCase previewUseCase, SignTransactionUseCase signUseCase, SavedStateHandle savedState) {
        super();
        this.dispatchers = dispatchers;
        this.previewUseCase = previewUseCase;
        this.signUseCase = signUseCase;
        this.savedState = savedState;
        this.assetBalances = CameraPreconditions.newStateFlow(null);
        this.nftBalances = CameraPreconditions.newStateFlow(null);
        // Restores an address entered earlier from saved state. Without that entry it starts as
        // null.
        this.address = CameraPreconditions.newStateFlow(savedState.values.get("ADDRESS_KEY"));
        // Selections and amounts start empty rather than null. Every combined flow below then has
        // a value from each source before the user picks anything.
        EmptyList emptyList = EmptyList.INSTANCE;
        this.selectedAssets = CameraPreconditions.newStateFlow(emptyList);
        EmptySet emptySet = EmptySet.INSTANCE;
        this.selectedAssetIndices = CameraPreconditions.newStateFlow(emptySet);
        this.selectedNftBalances = CameraPreconditions.newStateFlow(emptyList);
        this.selectedNftIndices = CameraPreconditions.newStateFlow(emptySet);
        this.destination = CameraPreconditions.newStateFlow(null);
        this.assetAmounts = CameraPreconditions.newStateFlow(emptyList);
        this.transactionPreview = CameraPreconditions.newStateFlow(null);
        this.transactionNote = CameraPreconditions.newStateFlow(null);

        // Any change to the amounts, the selected NFTs or the destination produces a new combined
        // preview input.
        FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1 previewInputs = CameraPreconditions.combine(
                new SendCryptoViewModel$special$$inlined$map$1(this.assetAmounts),
                new SendCryptoViewModel$special$$inlined$map$2(this.selectedNftBalances),
                this.destination,
                new SendCryptoViewModel$transactionPreview$1(null));

        SendCryptoViewModel$transactionPreview$2 onPreviewInput =
                new SendCryptoViewModel$transactionPreview$2(this, null);

        // This side effect runs for every combined input, including inputs that the filter below
        // then drops.
        FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1 observedInputs =
                new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1(onPreviewInput, previewInputs);

        // Inputs matching the filterNot condition never reach the preview request. For the rest, a
        // newer input cancels the preview still being fetched for the older one.
        this.previewRequest = CameraPreconditions.transformLatest(
                new SendCryptoViewModel$special$$inlined$filterNot$1(observedInputs),
                new SendCryptoViewModel$special$$inlined$flatMapLatest$1(this, null));

        SendCryptoViewModel$special$$inlined$map$3 amountsFlow = new SendCryptoViewModel$special$$inlined$map$3(this.assetAmounts);
        this.selectedAssetItems = new SendCryptoViewModel$special$$inlined$map$4(this.selectedAssets, this);
        this.selectedNftItems = new SendCryptoViewModel$special$$inlined$map$5(this.selectedNftBalances, this);
        SendCryptoViewModel$special$$inlined$map$6 nftAmountsFlow = new SendCryptoViewModel$special$$inlined$map$6(this.selectedNftBalances);
        SendCryptoViewModel$hasSelectedAnyAsset$1 anySelected =
                new SendCryptoViewModel$hasSelectedAnyAsset$1(null);
        this.hasSelectedAnyAsset =
                new e(this.selectedNftBalances, this.selectedAssets, anySelected);

        this.addressInputState = kotlinx.coroutines.flow.d.a(
                new SendCryptoViewModel$addressInputState$1(this, null),
                this.address);

        // Validity is recomputed from the selected assets, their amounts and the NFT amounts.
        // Equal consecutive results are suppressed, so observers only see changes.
        this.areTransactionAssetsAmountValid = CameraPreconditions.distinctUntilChanged(
                CameraPreconditions.combine(
                        new SendCryptoViewModel$special$$inlined$map$7(this.selectedAssets),
                        amountsFlow,
                        nftAmountsFlow,
                        new SendCryptoViewModel$areTransactionAssetsAmountValid$2(null)));

        Boolean valueOf = Boolean.FALSE;
        Flow assets = assetsUseCase.getAssets(valueOf);

        SendCryptoViewModel$special$$inlined$map$8 assetsFlow =
                new SendCryptoViewModel$special$$inlined$map$8(assets, this);
        CoroutineScope scope = this.scope;
        SharingStarted whileSubscribed = SharingConfig.sharingPolicy;
        this.availableAssets = FlowKt.stateIn(assetsFlow, scope, whileSubscribed, DataBundleKeys.initial.value);
        this.assetBalanceItems =
                new SendCryptoViewModelMap9(this.assetBalances, this);
        this.nftBalanceItems =
                new SendCryptoViewModelMap10(this.nftBalances, this);
        // The summary also depends on the preview. It changes when a new preview arrives even if
        // the amounts and selection stay the same.
        this.summaryAmount = CameraPreconditions.combine(
                this.assetAmounts,
                this.selectedNftBalances,
                this.transactionPreview,
                new SendCryptoViewModel$summaryAmount$1(this, null));

        SendCryptoViewModel$special$$inlined$map$11 feeFlow =
                new SendCryptoViewModel$special$$inlined$map$11(this.transactionPreview, this);
        CoroutineScope scope1 = this.scope;
        SharingStarted policy = SharingConfig.sharingPolicy;
        this.previewFee = FlowKt.stateIn(feeFlow, scope1, policy, dispatchers.wrap(ViewBindings.emptyValue));
        this.previewLoading = FlowKt.stateIn(
                new SendCryptoViewModel$special$$inlined$map$12(this.transactionPreview), this.scope, policy, valueOf);
        this.previewOutputs = FlowKt.stateIn(
                new SendCryptoViewModel$special$$inlined$map$13(this.transactionPreview), this.scope, policy, emptyList);
        this.previewReady = FlowKt.stateIn(
                new SendCryptoViewModel$special$$inlined$map$14(this.transactionPreview), this.scope, policy, valueOf);
        this.previewError = FlowKt.stateIn(
                new SendCryptoViewModel$special$$inlined$map$15(this.transactionPreview), this.scope, policy, null);
    }

    /**
     * Each collection runs the confirmation block. An exception thrown by it goes to the onError
     * block instead of reaching the collector.
     */
    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 onTransactionConfirmed() {
        SendCryptoViewModel$onTransactionConfirmed$1 block =
                new SendCryptoViewModel$onTransactionConfirmed$1(this, null);
        Flow flow = FlowKt.flow(block);
        SendCryptoViewModel$onTransactionConfirmed$2 onError =
                new SendCryptoViewModel$onTransactionConfirmed$2(this, null);
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(flow, onError);
    }

    /**
     * Rebuilds the NFT selection from the current balances. A balance is kept when some selected
     * Nft has an assetId equal to balance.asset.id. The result follows the order of the balances
     * list, not of selectedNfts, and duplicates in selectedNfts add nothing. With no balances
     * loaded, both selections become empty. Example: balances [A, B, C] with C and B selected give
     * selectedNftBalances [B, C] and indices {1, 2}.
     */
    public final void updateSelection(List<Nft> selectedNfts) {
        List balances = (List) this.nftBalances.getValue();
        Object matches;
        if (balances != null) {
            Iterable iterable = (Iterable) balances;
            ArrayList list = new ArrayList<>();
            matches = list;
            int index = 0;
            // pair every balance that is among the selected NFTs with its position
            for (Object item : iterable) {
                int nextIndex = index + 1;
                Pair pair = null;
                // index only goes negative after counting past Integer.MAX_VALUE. That case throws
                // rather than pairing a balance with a wrong position.
                if (index < 0) {
                    ViewExtensions.throwIndexOverflow();
                    throw null;
                }
                CardanoNftBalance balance = (CardanoNftBalance) item;
                Iterator iterator = ((Iterable) selectedNfts).iterator();
                Object found;
                // Linear search for the first selected Nft with a matching asset id. found stays
                // null when there is none. A null element in selectedNfts fails on reading
                // assetId.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Checks.areEqual(((Nft) found).assetId, balance.asset.id));
                if ((Nft) found != null) {
                    Integer position = index;
                    pair = new Pair<>(balance, position);
                }
                if (pair != null) {
                    list.add(pair);
                }
                index = nextIndex;
            }
        } else {
            matches = EmptyList.INSTANCE;
        }
        Iterable iterable = (Iterable) matches;
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : (Iterable<Pair>) iterable) {
            list.add((CardanoNftBalance) pair.c());
        }
        // Balances are written before indices. A collector of both flows can briefly see the new
        // balances together with the old indices.
        this.selectedNftBalances.setValue(list);
        ArrayList indices = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : (Iterable<Pair>) iterable) {
            indices.add(Integer.valueOf(((Number) pair.d()).intValue()));
        }
        Set set = kotlin.collections.c.L0(indices);
        this.selectedNftIndices.setValue(set);
    }

    /**
     * Produces one formatted amount label per entry, in entry order. An empty list gives an empty
     * result.
     */
    public static final ArrayList toAmountLabels(SendCryptoViewModel viewModel, List desiredAssets) {
        Iterable iterable = (Iterable) desiredAssets;
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (TransactionEntry entry : (Iterable<TransactionEntry>) iterable) {
            String assetId = entry.assetId;
            list.add(CameraPreconditions.formatAmount(entry.amount, assetId, null));
        }
        return list;
    }

    /**
     * Produces one option per balance, built from its asset and its quantity string, in input
     * order.
     */
    public static final ArrayList<Nft> toNftOptions(SendCryptoViewModel viewModel, List nftsBalances) {
        Iterable iterable = (Iterable) nftsBalances;
        ArrayList<Nft> list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (CardanoNftBalance balance : (Iterable<CardanoNftBalance>) iterable) {
            String quantity = balance.quantity;
            list.add(AssetFormatter.format(balance.asset, quantity));
        }
        return list;
    }
}
