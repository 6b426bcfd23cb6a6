/*
 * Builds the send-crypto screen state from plain MutableStateFlows: balances (null until loaded),
 * selections with index sets, an address restored from saved state, amounts, a note and
 * previewState. Most other members are flows derived from these, some cold and some shared through
 * stateIn in the view-model scope under the common sharing policy with an initial value.
 * updateSelection and updateSelectedCryptos map choices from the UI back onto the loaded balances
 * by id and write both a selection and its index set. toAmountLabels and toNftOptions convert
 * balances into the UI models Crypto and Nft.
 */
package io.mivezo.presentation.crypto.viewmodel;

import io.mivezo.domain.wallet.usecase.GetCardanoAccountAssetsFlowUseCase;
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

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.SavedStateHandle;
import app.core.LoadResult2;
import app.core.TokenAmount;
import app.core.UiState;
import app.core.WalletAccount;
import io.mivezo.presentation.crypto.model.Crypto;
import io.mivezo.presentation.crypto.model.TransactionSummaryModel;
import kotlinx.coroutines.flow.Flow;
import app.core.TransactionEntry;
import app.core.CardanoNftBalance;
import app.core.Asset2;
import app.core.ViewModelScopeHolder;
import app.core.ViewExtensions;
import app.core.SharingConfig;
import app.core.ViewBindings;
import app.core.StringResolver;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;
import app.core.CameraPreconditions;
import app.core.CoroutineScopeHolder;

/**
 * State for sending crypto: balances to choose from, selections with their indices, destination,
 * amounts, and a transaction preview. The preview is rebuilt from the amounts, the selected NFTs
 * and the note.
 */
public final class SendCryptoViewModel extends ViewModelScopeHolder {
    public final StringResolver dispatchers;
    public final GetTransactionPreviewUseCase previewUseCase;
    public final SignTransactionUseCase signUseCase;
    public final SavedStateHandle savedState;
    /**
     * assetBalances and nftBalances start null, meaning not loaded; the update methods then
     * produce empty selections.
     */
    public final MutableStateFlow<List<TransactionEntry>> assetBalances;
    public final MutableStateFlow<List<CardanoNftBalance>> nftBalances;
    public final MutableStateFlow<String> addressState;
    public final MutableStateFlow<List<TransactionEntry>> selectedAssets;
    public final MutableStateFlow<java.util.Set<Integer>> selectedAssetIndices;
    public final MutableStateFlow<List<CardanoNftBalance>> selectedNftBalances;
    public final MutableStateFlow<java.util.Set<Integer>> selectedNftIndices;
    public final MutableStateFlow destination;
    public final MutableStateFlow<List<app.core.TokenAmount>> assetAmounts;
    public final MutableStateFlow<WalletAccount> previewState;
    public final MutableStateFlow<String> transactionNote;
    public final Flow<UiState<WalletAccount>> transactionPreview;
    public final Flow<Boolean> selectedAssetItems;
    public final Flow<Boolean> selectedNftItems;
    public final Flow<? extends List<? extends Nft>> selectedNftOptions;
    public final Flow<Boolean> hasSelectedAnyAsset;
    public final Flow<LoadResult2> addressInputState;
    public final Flow<Boolean> areTransactionAssetsAmountValid;
    public final StateFlow<UiState<Pair<List<Crypto>, List<Nft>>>> availableAssets;
    public final SendCryptoViewModelCryptoOptions assetBalanceItems;
    public final SendCryptoViewModelNftOptions nftBalanceItems;
    public final Flow<String> summaryAmount;
    public final StateFlow<String> previewFee;
    public final StateFlow<Boolean> previewLoading;
    public final StateFlow<List<String>> previewOutputs;
    public final StateFlow<Boolean> previewReady;
    public final StateFlow<String> previewError;

    public SendCryptoViewModel(StringResolver dispatchers, GetCardanoAccountAssetsFlowUseCase assetsUseCase,
                               GetTransactionPreviewUseCase previewUseCase, SignTransactionUseCase signUseCase, SavedStateHandle savedState) {
        super();
        this.dispatchers = dispatchers;
        this.previewUseCase = previewUseCase;
        this.signUseCase = signUseCase;
        this.savedState = savedState;
        this.assetBalances = StateFlowKt.MutableStateFlow(null);
        this.nftBalances = StateFlowKt.MutableStateFlow(null);
        // Restores the address saved under ADDRESS_KEY; it is null when nothing was saved, and a
        // stored value that is not a String fails the cast.
        this.addressState = StateFlowKt.MutableStateFlow((String) savedState.get("ADDRESS_KEY"));
        EmptyList emptyList = EmptyList.INSTANCE;
        // Selections, index sets and amounts start empty rather than null, so derived flows can
        // read them at once; destination, previewState and the note start null.
        this.selectedAssets = StateFlowKt.MutableStateFlow(emptyList);
        EmptySet emptySet = EmptySet.INSTANCE;
        this.selectedAssetIndices = StateFlowKt.MutableStateFlow(emptySet);
        this.selectedNftBalances = StateFlowKt.MutableStateFlow(emptyList);
        this.selectedNftIndices = StateFlowKt.MutableStateFlow(emptySet);
        this.destination = StateFlowKt.MutableStateFlow(null);
        this.assetAmounts = StateFlowKt.MutableStateFlow(emptyList);
        this.previewState = StateFlowKt.MutableStateFlow(null);
        this.transactionNote = StateFlowKt.MutableStateFlow(null);

        // Any change to the amounts, the selected NFTs or the note produces a new preview request;
        // a newer input cancels the preview still being fetched for the older one.
        this.transactionPreview = SendCryptoViewModelFlowsKt.previewRequestFlow(this);

        // amountsFlow and nftAmountsFlow stay local: they are read only as inputs to
        // amountsValidFlow below, together with the selected-assets flow.
        SendCryptoViewModelAmountsAffordable amountsFlow = new SendCryptoViewModelAmountsAffordable(this.assetAmounts);
        this.selectedAssetItems = new SendCryptoViewModelAllAssetsSelected(this.selectedAssets, this);
        this.selectedNftItems = new SendCryptoViewModelAllNftsSelected(this.selectedNftBalances, this);
        // The same SendCryptoViewModelNftOptions class serves here over the selection and later,
        // as nftBalanceItems, over all NFT balances.
        this.selectedNftOptions = new SendCryptoViewModelNftOptions(this.selectedNftBalances, this);
        SendCryptoViewModelHasSelectedNfts nftAmountsFlow = new SendCryptoViewModelHasSelectedNfts(this.selectedNftBalances);
        this.hasSelectedAnyAsset = SendCryptoViewModelFlowsKt.hasSelectedAnyAssetFlow(this);

        this.addressInputState = SendCryptoViewModelFlowsKt.addressInputStateFlow(this);

        this.areTransactionAssetsAmountValid = SendCryptoViewModelFlowsKt.amountsValidFlow(
                new SendCryptoViewModelHasSelectedAssets(this.selectedAssets), amountsFlow, nftAmountsFlow);

        Boolean valueOf = Boolean.FALSE;
        // The account assets flow is requested once, at construction, with the argument FALSE.
        Flow assets = assetsUseCase.invoke(valueOf);

        SendCryptoViewModelAvailableAssets assetsFlow = new SendCryptoViewModelAvailableAssets(assets, this);
        CoroutineScope scope = this.scope;
        SharingStarted whileSubscribed = SharingConfig.sharingPolicy;
        // availableAssets reports UiState.Loading until the mapped assets flow emits.
        this.availableAssets = (StateFlow) FlowKt.stateIn((Flow) assetsFlow, scope, whileSubscribed, UiState.Loading.INSTANCE);
        this.assetBalanceItems =
                new SendCryptoViewModelCryptoOptions(this.assetBalances, this);
        this.nftBalanceItems =
                new SendCryptoViewModelNftOptions(this.nftBalances, this);
        this.summaryAmount = SendCryptoViewModelFlowsKt.summaryAmountFlow(this);

        // The five preview state flows all derive from previewState under one policy; until it
        // yields, subscribers see an empty fee, false loading, no outputs, false ready and a null
        // error.
        SendCryptoViewModelPreviewFee feeFlow = new SendCryptoViewModelPreviewFee(this.previewState, this);
        CoroutineScope scope1 = this.scope;
        SharingStarted policy = SharingConfig.sharingPolicy;
        this.previewFee = FlowKt.stateIn(feeFlow, scope1, policy, "");
        this.previewLoading = FlowKt.stateIn(
                new SendCryptoViewModelPreviewHasChange(this.previewState), this.scope, policy, valueOf);
        this.previewOutputs = (StateFlow) FlowKt.stateIn(
                (Flow) new SendCryptoViewModelPreviewOutputs(this.previewState), this.scope, policy, emptyList);
        this.previewReady = FlowKt.stateIn(
                new SendCryptoViewModelPreviewReady(this.previewState), this.scope, policy, valueOf);
        this.previewError = FlowKt.stateIn(
                new SendCryptoViewModelRecipientAddress(this.previewState), this.scope, policy, null);
    }

    /**
     * Returns a new flow from transactionConfirmedFlow on each call, built over this view model's
     * state.
     */
    public final Flow<UiState<TransactionSummaryModel>> onTransactionConfirmed() {
        return SendCryptoViewModelFlowsKt.transactionConfirmedFlow(this);
    }

    /** Amounts as typed on the amount step, one per selected token. */
    public final void onTokenAmountsChanged(List<TokenAmount> amounts) {
        // The list replaces the previous amounts as a whole; an empty list clears them.
        this.assetAmounts.setValue(amounts);
    }

    /**
     * Rebuilds the NFT selection from the current balances. A balance is kept when some selected
     * Nft has an id equal to balance.asset.id. The result follows the order of the balances
     * list, not of selectedNfts, and duplicates in selectedNfts add nothing. With no balances
     * loaded, both selections become empty. Example: balances [A, B, C] with C and B selected give
     * selectedNftBalances [B, C] and indices {1, 2}.
     */
    public final void updateSelection(List<Nft> selectedNfts) {
        // Read once; balances loaded after this call do not update the selection until it is
        // called again.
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
                // Guards the running index: after Integer.MAX_VALUE elements it wraps negative and
                // throwIndexOverflow throws instead.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                CardanoNftBalance balance = (CardanoNftBalance) item;
                // A fresh iterator per balance makes the cost balances times selected NFTs; with
                // no selected NFTs every balance is skipped.
                Iterator iterator = ((Iterable) selectedNfts).iterator();
                Object found;
                // Linear search for the first selected Nft with a matching asset id. found stays
                // null when there is none. A null element in selectedNfts fails on reading
                // id.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Nft) found).id, balance.asset.id));
                // Without a match pair stays null and the balance is left out, while index still
                // advances so positions stay those in balances.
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
        // matches is walked twice, once for balances and once for positions, so the k-th selected
        // balance pairs with the k-th index.
        Iterable iterable = (Iterable) matches;
        ArrayList list = new ArrayList<>();
        for (Pair pair : (Iterable<Pair>) iterable) {
            list.add((CardanoNftBalance) pair.getFirst());
        }
        // The balances are published before the index set, so a collector of both can briefly see
        // new balances with old indices.
        this.selectedNftBalances.setValue(list);
        ArrayList indices = new ArrayList<>();
        for (Pair pair : (Iterable<Pair>) iterable) {
            indices.add(Integer.valueOf(((Number) pair.getSecond()).intValue()));
        }
        // toSet keeps insertion order; positions are already distinct, since each balance is
        // visited once.
        Set set = kotlin.collections.CollectionsKt.toSet(indices);
        this.selectedNftIndices.setValue(set);
    }

    /**
     * Rebuilds the token selection from the current balances, the same way as updateSelection: a
     * balance is kept when some selected Crypto has the id of its asset, in the order of the
     * balances, with its position. With no balances loaded, both selections become empty.
     */
    public final void updateSelectedCryptos(List<Crypto> selectedCryptos) {
        // Read once, like updateSelection; null balances leave both selections empty.
        List<TransactionEntry> balances = this.assetBalances.getValue();
        ArrayList<TransactionEntry> selected = new ArrayList<>();
        ArrayList<Integer> indices = new ArrayList<>();
        if (balances != null) {
            int index = 0;
            for (TransactionEntry balance : balances) {
                // break stops at the first match, so a balance is added once even when
                // selectedCryptos repeats it: balances [X, Y] with selected [Y, Y] give [Y] and
                // indices {1}.
                for (Crypto crypto : selectedCryptos) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(crypto.id, balance.getAsset().id())) {
                        selected.add(balance);
                        indices.add(index);
                        break;
                    }
                }
                // index counts every balance, matched or not, so stored indices are positions in
                // balances.
                index++;
            }
        }
        this.selectedAssets.setValue(selected);
        this.selectedAssetIndices.setValue(kotlin.collections.CollectionsKt.toSet(indices));
    }

    /**
     * Converts entries in order into Crypto items from id, name, the amount formatted by its asset
     * without a symbol, display ticker, null in the fifth place, and logo.
     */
    public static final ArrayList<Crypto> toAmountLabels(SendCryptoViewModel viewModel, List desiredAssets) {
        Iterable iterable = (Iterable) desiredAssets;
        ArrayList<Crypto> list = new ArrayList<>();
        for (TransactionEntry entry : (Iterable<TransactionEntry>) iterable) {
            Asset2 asset = entry.getAsset();
            list.add(new Crypto(asset.id(), asset.name(), asset.formatWithoutSymbol(entry.getAmount()), asset.displayTicker(), null, asset.logo()));
        }
        return list;
    }

    /**
     * Converts balances in order into Nft items. quantity goes through Integer.parseInt, so "3"
     * gives 3 while a non-integer or out-of-int-range string throws NumberFormatException.
     */
    public static final ArrayList<Nft> toNftOptions(SendCryptoViewModel viewModel, List nftsBalances) {
        Iterable iterable = (Iterable) nftsBalances;
        ArrayList<Nft> list = new ArrayList<>();
        for (CardanoNftBalance balance : (Iterable<CardanoNftBalance>) iterable) {
            Asset2.NftAsset asset = balance.asset;
            // Null mintDate, description and image become empty strings through Objects.toString,
            // so the Nft gets no null text in those places.
            list.add(new Nft(asset.id, asset.name, Integer.parseInt(balance.quantity), java.util.Objects.toString(asset.mintDate, ""), "", asset.policyId, java.util.Objects.toString(asset.description, ""), java.util.Objects.toString(asset.image, ""), true, asset.fingerprint, null, null));
        }
        return list;
    }
}
