/*
 * Drives the home screen's list of cards (crypto, credit, data, scan, shop and eSim) and supports
 * a customising mode in which cards can be dragged into a new order and hidden or shown. The list
 * comes from homeConfiguration: getItems returns allItems while draggable is set and items
 * otherwise, and every position-based method reads through it. Card data lives in the shared
 * HomeUiState. Each public update method writes its fields there and asks for the matching card to
 * be rebound, and onBindViewHolder reads that state back. Drag callbacks and hide/show actions
 * replace homeConfiguration and notify RecyclerView of the resulting moves or diffs.
 */
package io.mivezo.app.home.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;
import io.mivezo.app.mobile.adapter.PurchasedESimsAdapter;
import io.mivezo.app.mobile.data.adapter.BundlesUsageInfoAdapter;
import io.mivezo.app.wifi.configuration.AndroidWifiConfiguration;
import io.mivezo.domain.credit.model.BalanceCurrency;
import io.mivezo.presentation.crypto.model.Crypto;
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel;
import io.mivezo.presentation.mobile.model.PurchasedESimModel;
import io.mivezo.presentation.wifi.model.ConnectionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.AccountViewHolder;
import app.core.AnalyticsService;
import app.core.BottomSpaceDecoration;
import app.core.CharArrayStringKt;
import app.core.ClickAction;
import app.core.ClickHandler3;
import app.core.ClickHandler2;
import app.core.ClickHandler;
import app.core.CreditViewHolder;
import app.core.CryptoBalanceBinding;
import app.core.CryptoItemBase;
import app.core.CryptoViewHolder;
import app.core.CryptoWalletAdapter;
import app.core.CurrencyFormatter;
import app.core.DataViewHolder;
import app.core.DraggableAdapter;
import app.core.DraggableItemHolder;
import app.core.ESimClickListener;
import app.core.ESimViewHolder;
import app.core.HomeConfiguration;
import app.core.HomeUiState;
import app.core.ItemDiffCallback;
import app.core.ItemHomeAccountBinding;
import app.core.ItemHomeCreditBinding;
import app.core.ItemHomeCryptoBinding;
import app.core.ItemHomeDataBinding;
import app.core.ItemHomeESimBinding;
import app.core.ItemHomeScanBinding;
import app.core.ItemHomeShopBinding;
import app.core.ListItem;
import app.core.OnHomeItemClickListener;
import app.core.ScanViewHolder;
import app.core.ShopViewHolder;
import app.core.UiState;
import app.core.ViewExtensions;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;
import kotlin.collections.EmptyList;
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener;
import io.mivezo.app.home.fragment.HomeFragment;

/**
 * The DraggableAdapter overrides (canDrag, moveItem and the drag start/finish pair) are the hooks
 * a drag uses, and all of them work on the list getItems returns. As a KoinComponent it resolves
 * dependencies through getKoin. Every card kind has its own view holder class, and both
 * onCreateViewHolder and onBindViewHolder dispatch on those.
 */
public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableAdapter, KoinComponent {
    /**
     * Customising-mode flag. It decides which list getItems returns, so flipping it changes
     * positions and the item count at once. Nothing in this class notifies RecyclerView when the
     * flag changes, so the code that sets it must refresh the adapter itself. While it is set,
     * cards show their drag layouts, hidden cards can appear in the list, and canDrag refuses to
     * drag the hidden ones.
     */
    public boolean draggable;
    public final Context context;
    /**
     * Receives the taps wired in onBindViewHolder: card taps, add-data buttons, the connectivity
     * card, the see-more link and the balance visibility toggle. Hide and show taps do not go
     * here; they go to setItemHidden.
     */
    public final OnHomeItemClickListener clickListener;
    /**
     * Uses SYNCHRONIZED locking, so concurrent first reads get one instance. The constructor calls
     * getValue straight away to build wifiConfiguration, so the service is resolved when the
     * adapter is built, and later reads in onBindViewHolder reuse that same instance.
     */
    public final Lazy analyticsLazy;
    /**
     * True only on API level 29. On that level the data card checks the helper's version before it
     * shows connection details, and an outdated helper replaces them with the cannot-connect
     * message.
     */
    public final boolean isAndroid10;
    public final AndroidWifiConfiguration wifiConfiguration;
    /**
     * Single store for the data the cards draw. The update methods near the end write into it and
     * onBindViewHolder only reads it, so each rebind shows the latest stored values. Writing a
     * field directly without a notification leaves already drawn cards out of date until they
     * happen to rebind.
     */
    public final HomeUiState uiState;
    /**
     * Replaced, never edited in place, by moveItem and updateConfiguration. getItems hands out
     * this configuration's own lists, so an in-place edit would change what RecyclerView sees
     * without any notification and put positions out of step with the views.
     */
    public HomeConfiguration homeConfiguration;

    /**
     * Only homeConfiguration and the listener are null-checked. context is used on the API 29 path
     * of the data card for getPackageManager, so it must be non-null there. hideBalances is handed
     * to the new HomeUiState, and onFetchedAssets later overwrites the stored flag.
     */
    public HomeAdapter(Context context, HomeConfiguration homeConfiguration, OnHomeItemClickListener onHomeItemClickListener, boolean hideBalances) {
        Intrinsics.checkNotNullParameter(homeConfiguration, "homeConfiguration");
        Intrinsics.checkNotNullParameter(onHomeItemClickListener, "onHomeItemClickListener");
        this.context = context;
        this.clickListener = onHomeItemClickListener;
        this.analyticsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AnalyticsServiceInjector(this));
        this.isAndroid10 = Build.VERSION.SDK_INT == 29;
        this.wifiConfiguration = new AndroidWifiConfiguration((AnalyticsService) analyticsLazy.getValue());
        this.uiState = new HomeUiState(hideBalances);
        this.homeConfiguration = homeConfiguration;
    }

    @Override
    public final void onItemDragStarted(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View dragOverlay;
        DraggableItemHolder dragItemViewHolder = viewHolder instanceof DraggableItemHolder ? (DraggableItemHolder) viewHolder : null;
        if (dragItemViewHolder != null && (dragOverlay = dragItemViewHolder.getDragOverlay()) != null) ViewExtensions.visible(dragOverlay);
    }

    @Override
    public final void onItemDragFinished(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View dragOverlay;
        DraggableItemHolder dragItemViewHolder = viewHolder instanceof DraggableItemHolder ? (DraggableItemHolder) viewHolder : null;
        if (dragItemViewHolder != null && (dragOverlay = dragItemViewHolder.getDragOverlay()) != null) ViewExtensions.gone(dragOverlay);
    }

    @Override
    public final void moveItem(int from, int to) {
        // Works on a copy, so the swaps never touch the list owned by the current configuration.
        // That list stays intact until the new configuration replaces it.
        ArrayList items2 = new ArrayList(getItems());

        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items2, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items2, i, (i - 1));
            }
        }

        // A new configuration is built rather than the old one being changed; only the item order
        // differs.
        homeConfiguration = HomeConfiguration.Companion.create(items2);

        // Only the move is reported, with no rebind, so the dragged card keeps its drawn content
        // and its holder while it travels.
        notifyItemMoved(from, to);
    }

    @Override
    public final boolean canDrag(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        CryptoItemBase item = (CryptoItemBase) getItems().get(viewHolder.getAdapterPosition());
        return draggable && !item.isHidden();
    }

    /**
     * Diffs the current list against the new one and applies the result. Both sides are picked by
     * the same draggable flag, so like is compared with like. The one-or-two size test reads items
     * in either mode.
     */
    public final void updateConfiguration(HomeConfiguration newConfiguration) {
        int oldSize = homeConfiguration.items.size();
        int newSize = newConfiguration.items.size();

        // Switching between one and two items changes how the first item is drawn
        boolean processingSpaceCategory = (oldSize == 1 && newSize == 2) ||
                (oldSize == 2 && newSize == 1);
        // ItemDiffCallback gets getItems() while homeConfiguration is still the old one, so it
        // holds the old list as the left side. calculateDiff runs synchronously on the calling
        // thread, so a very long list would delay this call.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new ItemDiffCallback(getItems(), draggable ? newConfiguration.allItems : newConfiguration.items));
        // The new configuration must be in place before dispatchUpdatesTo. The notifications it
        // sends can make RecyclerView call getItemCount and onBindViewHolder, and those must
        // already see the new list, or counts and positions would not match.
        homeConfiguration = newConfiguration;
        diffResult.dispatchUpdatesTo(this);

        // Example: going from two items to one sets the flag, so position 0 is rebound even if the
        // diff reported it unchanged. Going from three to two, or from two to two, leaves it false
        // and only the diff's own changes are redrawn.
        if (processingSpaceCategory) {
            notifyItemChanged(0);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        CryptoItemBase item = (CryptoItemBase) getItems().get(position);
        if (item instanceof CryptoItemBase.CryptoItem) {
            return 899;
        } else if (item instanceof CryptoItemBase.CreditItem) {
            return 898;
        } else if (item instanceof CryptoItemBase.DataItem) {
            return 897;
        } else if (item instanceof CryptoItemBase.ScanItem) {
            return 896;
        } else if (item instanceof CryptoItemBase.ShopItem) {
            return 895;
        } else if (item instanceof CryptoItemBase.ESimItem) {
            return 893;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the configuration's own list, not a copy. While draggable is set this is allItems,
     * so the positions used by drag, hide and bind calls all refer to that list. Callers that need
     * to change it copy it first, as moveItem does.
     */
    public final ArrayList getItems() {
        ArrayList arrayList;
        if (draggable) {
            arrayList = homeConfiguration.allItems;
        } else {
            arrayList = homeConfiguration.items;
        }
        return arrayList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A card is visible unless its item is marked hidden. In customising mode hidden cards are
        // bound too, and each holder's bind gets this flag to decide how to draw them.
        boolean visible = !((CryptoItemBase) getItems().get(position)).isHidden();
        boolean showSeparator = visible && homeConfiguration.items.size() > 1;
        HomeUiState state = uiState;
        if (holder instanceof CryptoViewHolder) {
            CryptoViewHolder cryptoViewHolder = (CryptoViewHolder) holder;
            // The hide and show lambdas read holder.getAdapterPosition() when they run, not the
            // position of this bind. That way they still target the right card after drags or
            // diffs have moved it, and they are passed on to setItemHidden.
            cryptoViewHolder.bind(draggable, visible, () -> setItemHidden(holder.getAdapterPosition(), true), () -> setItemHidden(holder.getAdapterPosition(), false));
            // The crypto layout's content card is itself a CryptoBalanceBinding, which
            // onCreateViewHolder wraps when it creates this holder, so the cast here matches that.
            CryptoBalanceBinding cryptoBinding = (CryptoBalanceBinding) cryptoViewHolder.binding.contentCardView;
            // In customising mode the crypto card drops its list, shimmer and see-more link.
            // Neither the fiat total nor the container is touched here.
            if (draggable) {
                Intrinsics.checkNotNullExpressionValue(cryptoBinding, "bindCryptoViewHolder$lambda$4");
                RecyclerView cryptosRecyclerView = cryptoBinding.cryptosRecyclerView;
                Intrinsics.checkNotNullExpressionValue(cryptosRecyclerView, "cryptosRecyclerView");
                ViewExtensions.gone(cryptosRecyclerView);
                ShimmerFrameLayout cryptoShimmer = cryptoBinding.cryptoShimmer;
                Intrinsics.checkNotNullExpressionValue(cryptoShimmer, "cryptoShimmer");
                ViewExtensions.gone(cryptoShimmer);
                TextView seeMoreCryptoButton = cryptoBinding.seeMoreCryptoButton;
                Intrinsics.checkNotNullExpressionValue(seeMoreCryptoButton, "seeMoreCryptoButton");
                ViewExtensions.gone(seeMoreCryptoButton);
            } else {
                RecyclerView cryptosRecyclerView2 = cryptoBinding.cryptosRecyclerView;
                Intrinsics.checkNotNullExpressionValue(cryptosRecyclerView2, "cryptosRecyclerView");
                ViewExtensions.visible(cryptosRecyclerView2);
                // Loading starts both shimmers. ActionState and Success stop them and show the
                // data. Any other value, null included, matches neither branch and leaves the
                // views as they are.
                UiState<?> cryptosUiState = state.cryptosState;
                boolean loading = Intrinsics.areEqual(cryptosUiState, UiState.Loading.INSTANCE);
                ShimmerFrameLayout fiatBalanceShimmer = cryptoBinding.fiatBalanceShimmer;
                ShimmerFrameLayout cryptoShimmer2 = cryptoBinding.cryptoShimmer;
                if (loading) {
                    Intrinsics.checkNotNullExpressionValue(cryptoShimmer2, "cryptoShimmer");
                    ViewExtensions.visible(cryptoShimmer2);
                    cryptoShimmer2.startShimmer();
                    Intrinsics.checkNotNullExpressionValue(fiatBalanceShimmer, "fiatBalanceShimmer");
                    ViewExtensions.visible(fiatBalanceShimmer);
                    fiatBalanceShimmer.startShimmer();
                } else if ((cryptosUiState instanceof UiState.ActionState) || (cryptosUiState instanceof UiState.Success)) {
                    cryptoShimmer2.stopShimmer();
                    ViewExtensions.gone(cryptoShimmer2);
                    fiatBalanceShimmer.stopShimmer();
                    ViewExtensions.gone(fiatBalanceShimmer);
                    boolean hideBalances = state.balancesHidden;
                    // A null crypto list is treated as empty, so the card still shows, with no
                    // rows, no fiat total and no see-more link.
                    List cryptosList = state.cryptos;
                    if (cryptosList == null) {
                        cryptosList = CollectionsKt.emptyList();
                    }
                    View cryptoContainer = cryptoBinding.cryptoContainer;
                    Intrinsics.checkNotNullExpressionValue(cryptoContainer, "bindCryptoViewHolder$lambda$4$lambda$3");
                    ViewExtensions.visible(cryptoContainer);
                    // The container tap and the see-more link both call onCryptoClick, so they
                    // lead to the same place.
                    cryptoContainer.setOnClickListener(new ClickAction(v -> clickListener.onCryptoClick()));
                    ArrayList fiatAmounts = new ArrayList();
                    // Only assets with a fiat amount count toward the total. Example: amounts
                    // 10.5, null and 4.25 collect to [10.5, 4.25], which sums to 14.75. With
                    // balances shown, that sum is formatted by CurrencyFormatter.formatTwoDecimals
                    // and shown with the show icon.
                    for (Crypto crypto : (Iterable<Crypto>) cryptosList) {
                        Double amountInFiat = crypto.amountInFiat;
                        if (amountInFiat != null) {
                            fiatAmounts.add(amountInFiat);
                        }
                    }
                    TextView fiatBalanceText = cryptoBinding.fiatBalanceText;
                    // When no asset has a fiat amount, including an empty list, the total line is
                    // hidden entirely rather than showing a zero.
                    if (fiatAmounts.isEmpty()) {
                        Intrinsics.checkNotNullExpressionValue(fiatBalanceText, "fiatBalanceText");
                        ViewExtensions.gone(fiatBalanceText);
                    } else {
                        // The sum of the collected amounts is formatted with two
                        // decimals, then " USD" is appended.
                        double sumBalance = CollectionsKt.sumOfDouble(fiatAmounts);
                        Intrinsics.checkNotNullExpressionValue(fiatBalanceText, "fiatBalanceText");
                        ViewExtensions.visible(fiatBalanceText);
                        String formatTwoDecimals = CurrencyFormatter.formatTwoDecimals(sumBalance);
                        // Hiding balances masks the number with ***** but keeps the suffix, so the
                        // text reads ***** USD and the icon switches to the hide drawable.
                        if (hideBalances) {
                            formatTwoDecimals = null;
                        }
                        fiatBalanceText.setText((formatTwoDecimals == null ? "*****" : formatTwoDecimals).concat(" USD"));
                        fiatBalanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hideBalances ? R.drawable.ic_home_hide : R.drawable.ic_home_show, 0);
                        // The tap sends the opposite of the flag captured at this bind. The card
                        // only changes after onFetchedAssets stores a new flag and rebinds it,
                        // because the drawing reads only uiState.
                        fiatBalanceText.setOnClickListener(v -> clickListener.onBalancesHiddenChanged(!hideBalances));
                    }
                    RecyclerView cryptosRecyclerView3 = cryptoBinding.cryptosRecyclerView;
                    // The nested adapter is created once per recycled holder. It is built with the
                    // hideBalances value of that first bind, so later changes are pushed through
                    // hideBalances below.
                    if (cryptosRecyclerView3.getAdapter() == null) {
                        // Scroll bar and nested scrolling are switched off once, together with
                        // creating the adapter, so the inner list scrolls with the home list
                        // instead of on its own.
                        cryptosRecyclerView3.setVerticalScrollBarEnabled(false);
                        cryptosRecyclerView3.setNestedScrollingEnabled(false);
                        cryptosRecyclerView3.setAdapter(new CryptoWalletAdapter(true, hideBalances, new CryptoClickAction(this)));
                    }
                    RecyclerView.Adapter adapter = cryptosRecyclerView3.getAdapter();
                    CryptoWalletAdapter cryptoWalletAdapter = adapter instanceof CryptoWalletAdapter ? (CryptoWalletAdapter) adapter : null;
                    if (cryptoWalletAdapter != null) {
                        // notifyDataSetChanged runs only when the masking flag differs from the
                        // one stored in the nested adapter, so ordinary rebinds do not redraw
                        // every row.
                        if (cryptoWalletAdapter.collapsed != hideBalances) {
                            cryptoWalletAdapter.collapsed = hideBalances;
                            cryptoWalletAdapter.notifyDataSetChanged();
                        }
                        // The rows are rebuilt from the current list and submitted on every bind,
                        // so the nested adapter always receives a fresh list that matches uiState.
                        ArrayList cryptoItems = new ArrayList<>(cryptosList.size());
                        for (Crypto crypto : (Iterable<Crypto>) cryptosList) {
                            cryptoItems.add(new ListItem.CryptoItem(crypto));
                        }
                        cryptoWalletAdapter.submitItems(cryptoItems);
                    }
                    View seeMoreCryptoButton2 = cryptoBinding.seeMoreCryptoButton;
                    // The see-more link shows only beyond two assets: 3 shows it, while 2 or fewer
                    // hide it. Its listener is set only when it becomes visible.
                    if (cryptosList.size() > 2) {
                        Intrinsics.checkNotNullExpressionValue(seeMoreCryptoButton2, "seeMoreCryptoButton");
                        ViewExtensions.visible(seeMoreCryptoButton2);
                        seeMoreCryptoButton2.setOnClickListener(new ClickAction(v -> clickListener.onCryptoClick()));
                    } else {
                        Intrinsics.checkNotNullExpressionValue(seeMoreCryptoButton2, "seeMoreCryptoButton");
                        ViewExtensions.gone(seeMoreCryptoButton2);
                    }
                }
            }
        } else if (holder instanceof CreditViewHolder) {
            CreditViewHolder creditViewHolder = (CreditViewHolder) holder;
            creditViewHolder.bind(draggable, visible, () -> setItemHidden(holder.getAdapterPosition(), true), () -> setItemHidden(holder.getAdapterPosition(), false));
            BalanceCurrency balance = state.balance;
            ItemHomeCreditBinding creditBinding = creditViewHolder.binding;
            // A null balance means the balance is not loaded yet, so the shimmer runs and the
            // amount views are left alone. Once a balance arrives, the shimmer is stopped and
            // gone, and the formatted amount and the currency code are written.
            if (balance == null) {
                creditBinding.balanceShimmer.startShimmer();
            } else {
                creditBinding.balanceShimmer.stopShimmer();
                ShimmerFrameLayout balanceShimmer = creditBinding.balanceShimmer;
                Intrinsics.checkNotNullExpressionValue(balanceShimmer, "balanceShimmer");
                ViewExtensions.gone(balanceShimmer);
                String formatTwoDecimals2 = CurrencyFormatter.formatTwoDecimals(balance.amount);
                creditBinding.balanceAmount.setText(formatTwoDecimals2);
                creditBinding.balanceCurrency.setText(balance.code);
            }
            // The tap listener is set in every state, loading included, so the credit card can be
            // tapped before its balance arrives.
            creditBinding.contentCardView.setOnClickListener(new ClickAction(v -> clickListener.onCreditClick()));
        } else if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            dataViewHolder.bind(draggable, visible, () -> setItemHidden(holder.getAdapterPosition(), true), () -> setItemHidden(holder.getAdapterPosition(), false));
            List<BundleUsageInfoModel> bundles = state.dataBundles;
            boolean status = draggable;
            ItemHomeDataBinding dataBinding = dataViewHolder.binding;
            // In customising mode the bundle list, both add buttons, the connectivity card and the
            // empty state are hidden, and the content card with its drag container is shown
            // instead.
            if (status) {
                Intrinsics.checkNotNullParameter(dataBinding, "<this>");
                RecyclerView recyclerBundlesData = dataBinding.recyclerBundlesData;
                Intrinsics.checkNotNullExpressionValue(recyclerBundlesData, "recyclerBundlesData");
                ViewExtensions.gone(recyclerBundlesData);
                Button addDataFilledButton = dataBinding.addDataFilledButton;
                Intrinsics.checkNotNullExpressionValue(addDataFilledButton, "addDataFilledButton");
                ViewExtensions.gone(addDataFilledButton);
                Button addDataOutlinedButton = dataBinding.addDataOutlinedButton;
                Intrinsics.checkNotNullExpressionValue(addDataOutlinedButton, "addDataOutlinedButton");
                ViewExtensions.gone(addDataOutlinedButton);
                MaterialCardView connectivityCardView = dataBinding.connectivityCardView;
                Intrinsics.checkNotNullExpressionValue(connectivityCardView, "connectivityCardView");
                ViewExtensions.gone(connectivityCardView);
                MaterialCardView dataCardView = dataBinding.contentCardView;
                Intrinsics.checkNotNullExpressionValue(dataCardView, "showDraggableDataBundlesCard$lambda$3");
                ViewExtensions.visible(dataCardView);
                ConstraintLayout emptyDataContainer = dataBinding.emptyDataContainer;
                Intrinsics.checkNotNullExpressionValue(emptyDataContainer, "emptyDataContainer");
                ViewExtensions.gone(emptyDataContainer);
                View dragDataContainer = dataBinding.dragDataContainer;
                Intrinsics.checkNotNullExpressionValue(dragDataContainer, "showDraggableDataBundlesCard$lambda$3$lambda$2");
                ViewExtensions.visible(dragDataContainer);
                // Counts bundles for the drag summary. A null list counts as 0. A count of 1 picks
                // the singular string, and any other count, 0 included, fills the plural string.
                // For example, 3 bundles give the other form filled with 3.
                int size = bundles != null ? ((Collection) bundles).size() : 0;
                String signal = size == 1 ? dragDataContainer.getResources().getString(R.string.number_of_data_bundles_one) : dragDataContainer.getResources().getString(R.string.number_of_data_bundles_other, Integer.valueOf(size));
                dataBinding.numberOfDataBundlesText.setText(signal);
            } else {
                ConstraintLayout dragDataContainer2 = dataBinding.dragDataContainer;
                Intrinsics.checkNotNullExpressionValue(dragDataContainer2, "dragDataContainer");
                ViewExtensions.gone(dragDataContainer2);
                Collection<BundleUsageInfoModel> list = bundles;
                // Null and empty bundle lists both lead to the empty state, where the content card
                // shows and its tap calls onAddDataClick.
                boolean showEmptyState = list == null || list.isEmpty();
                RecyclerView recyclerBundlesData2 = dataBinding.recyclerBundlesData;
                View dataCardView2 = dataBinding.contentCardView;
                if (showEmptyState) {
                    Intrinsics.checkNotNullExpressionValue(recyclerBundlesData2, "recyclerBundlesData");
                    ViewExtensions.gone(recyclerBundlesData2);
                    ConstraintLayout emptyDataContainer2 = dataBinding.emptyDataContainer;
                    Intrinsics.checkNotNullExpressionValue(emptyDataContainer2, "emptyDataContainer");
                    ViewExtensions.visible(emptyDataContainer2);
                    Intrinsics.checkNotNullExpressionValue(dataCardView2, "bindDataViewHolder$lambda$32$lambda$28");
                    ViewExtensions.visible(dataCardView2);
                    dataCardView2.setOnClickListener(new ClickAction(v -> clickListener.onAddDataClick()));
                } else {
                    Intrinsics.checkNotNullExpressionValue(dataCardView2, "contentCardView");
                    ViewExtensions.gone(dataCardView2);
                    Intrinsics.checkNotNullExpressionValue(recyclerBundlesData2, "bindDataViewHolder$lambda$32$lambda$29");
                    ViewExtensions.visible(recyclerBundlesData2);
                    // The adapter and its bottom-space decoration are attached once per recycled
                    // holder. addItemDecoration adds another decoration on every call, so keeping
                    // it under this check stops the spacing from growing with each bind.
                    if (recyclerBundlesData2.getAdapter() == null) {
                        recyclerBundlesData2.addItemDecoration(new BottomSpaceDecoration(recyclerBundlesData2.getResources().getDimensionPixelSize(R.dimen.decorator_space_size)));
                        recyclerBundlesData2.setAdapter(new BundlesUsageInfoAdapter(new DataUsageClickAction(this)));
                    }
                    RecyclerView.Adapter adapter2 = recyclerBundlesData2.getAdapter();
                    BundlesUsageInfoAdapter bundlesUsageInfoAdapter = adapter2 instanceof BundlesUsageInfoAdapter ? (BundlesUsageInfoAdapter) adapter2 : null;
                    if (bundlesUsageInfoAdapter != null) {
                        // Bundles are handed to the nested adapter on every bind, so it mirrors
                        // whatever setActiveBundles last stored.
                        bundlesUsageInfoAdapter.setItems(bundles);
                    }
                    ClickAction clickAction = new ClickAction(v -> clickListener.onAddDataClick());
                    Button button = dataBinding.addDataFilledButton;
                    button.setOnClickListener(clickAction);
                    ClickAction clickAction2 = new ClickAction(v -> clickListener.onAddDataClick());
                    Button button2 = dataBinding.addDataOutlinedButton;
                    button2.setOnClickListener(clickAction2);
                    // In this branch bundles is never empty, so the call leaves the outlined
                    // button visible and the filled one gone. Both buttons still carry the
                    // add-data listener.
                    showAddDataButtons(bundles, button, button2);
                }
                // Connectivity is handled only outside customising mode. A null state hides the
                // card, and any non-null state shows it with its tap wired.
                UiState connectionOutcome = state.connectionState;
                View connectivityCardView2 = dataBinding.connectivityCardView;
                if (connectionOutcome == null) {
                    Intrinsics.checkNotNullExpressionValue(connectivityCardView2, "connectivityCardView");
                    ViewExtensions.gone(connectivityCardView2);
                } else {
                    Intrinsics.checkNotNullExpressionValue(connectivityCardView2, "manageConnectionOutcome$lambda$37");
                    ViewExtensions.visible(connectivityCardView2);
                    connectivityCardView2.setOnClickListener(new ClickAction(v -> clickListener.onConnectivityClick()));
                    ShimmerFrameLayout connectivityShimmer = dataBinding.connectivityShimmer;
                    ConstraintLayout connectivityContainer = dataBinding.connectivityContainer;
                    // ActionState shows the container without touching icon, text or label, so
                    // they keep what the last Success bind set on this holder.
                    if (connectionOutcome instanceof UiState.ActionState) {
                        Intrinsics.checkNotNullExpressionValue(connectivityContainer, "connectivityContainer");
                        ViewExtensions.visible(connectivityContainer);
                        connectivityShimmer.stopShimmer();
                        ViewExtensions.gone(connectivityShimmer);
                    } else if (Intrinsics.areEqual(connectionOutcome, UiState.Loading.INSTANCE)) {
                        Intrinsics.checkNotNullExpressionValue(connectivityContainer, "connectivityContainer");
                        ViewExtensions.gone(connectivityContainer);
                        Intrinsics.checkNotNullExpressionValue(connectivityShimmer, "manageConnectionOutcome$lambda$37$lambda$35");
                        ViewExtensions.visible(connectivityShimmer);
                        connectivityShimmer.startShimmer();
                    } else if (connectionOutcome instanceof UiState.Success) {
                        Intrinsics.checkNotNullExpressionValue(connectivityContainer, "connectivityContainer");
                        ViewExtensions.visible(connectivityContainer);
                        connectivityShimmer.stopShimmer();
                        ViewExtensions.gone(connectivityShimmer);
                        // ActionState and Loading carry nothing that this code reads.
                        ConnectionType connectionType = (ConnectionType) ((UiState.Success) connectionOutcome).data;
                        ((AnalyticsService) analyticsLazy.getValue()).logConnectionType(connectionType);
                        TextView yourConnectivityLabel = dataBinding.yourConnectivityLabel;
                        TextView connectivityText = dataBinding.connectivityText;
                        ImageView connectivityIcon = dataBinding.connectivityIcon;
                        // On API 29 a helper version that is not current overrides the detected
                        // type. The card shows the cannot-connect text and the method returns,
                        // after the type has already been logged.
                        if (isAndroid10) {
                            PackageManager packageManager = context.getPackageManager();
                            Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                            if (!AndroidWifiConfiguration.Companion.isHelperVersionCurrent(packageManager)) {
                                connectivityIcon.setImageResource(R.drawable.ic_home_no_connectivity);
                                connectivityText.setText(R.string.connectivity_cannot_connect);
                                Intrinsics.checkNotNullExpressionValue(yourConnectivityLabel, "yourConnectivityLabel");
                                ViewExtensions.gone(yourConnectivityLabel);
                                return;
                            }
                        }
                        // The switch uses the enum's ordinal, so it depends on the order in which
                        // ConnectionType declares its constants, and reordering or inserting
                        // constants changes which branch each type takes. Ordinals 4 and 5 share
                        // the limited-connection look, and any ordinal above 5 leaves icon, text
                        // and label as they were.
                        switch (connectionType.ordinal()) {
                            case 0:
                                connectivityIcon.setImageResource(R.drawable.ic_home_no_connectivity);
                                connectivityText.setText(R.string.connectivity_no_connection);
                                Intrinsics.checkNotNullExpressionValue(yourConnectivityLabel, "yourConnectivityLabel");
                                ViewExtensions.gone(yourConnectivityLabel);
                                break;
                            case 1:
                                connectivityIcon.setImageResource(R.drawable.ic_home_connectivity_open);
                                connectivityText.setText(R.string.connectivity_public_wifi);
                                Intrinsics.checkNotNullExpressionValue(yourConnectivityLabel, "yourConnectivityLabel");
                                ViewExtensions.visible(yourConnectivityLabel);
                                yourConnectivityLabel.setText(R.string.your_connection);
                                break;
                            case 2:
                                connectivityIcon.setImageResource(R.drawable.ic_home_connectivity_premium);
                                connectivityText.setText(R.string.connectivity_wm_premium);
                                Intrinsics.checkNotNullExpressionValue(yourConnectivityLabel, "yourConnectivityLabel");
                                ViewExtensions.visible(yourConnectivityLabel);
                                yourConnectivityLabel.setText(R.string.your_connection);
                                break;
                            case 3:
                                connectivityIcon.setImageResource(R.drawable.ic_home_connectivity_public);
                                connectivityText.setText(R.string.connectivity_wm_public);
                                Intrinsics.checkNotNullExpressionValue(yourConnectivityLabel, "yourConnectivityLabel");
                                ViewExtensions.visible(yourConnectivityLabel);
                                yourConnectivityLabel.setText(R.string.your_connection);
                                break;
                            case 4:
                            case 5:
                                connectivityIcon.setImageResource(R.drawable.ic_home_connectivity_premium_limited);
                                connectivityText.setText(R.string.connectivity_wm_premium);
                                Intrinsics.checkNotNullExpressionValue(yourConnectivityLabel, "yourConnectivityLabel");
                                ViewExtensions.visible(yourConnectivityLabel);
                                yourConnectivityLabel.setText(R.string.connectivity_limited_connection);
                                break;
                        }
                    }
                }
            }
        } else if (holder instanceof ScanViewHolder) {
            ScanViewHolder scanViewHolder = (ScanViewHolder) holder;
            scanViewHolder.bind(draggable, visible, () -> setItemHidden(holder.getAdapterPosition(), true), () -> setItemHidden(holder.getAdapterPosition(), false));
            ItemHomeScanBinding scanBinding = scanViewHolder.binding;
            scanBinding.contentCardView.setOnClickListener(new ClickAction(v -> clickListener.onScanClick()));
            // A null points value means the points are not loaded, so the shimmer runs and the
            // points text is left as it was.
            String userPoints = state.userPoints;
            View userPointsShimmerView = scanBinding.userPointsShimmer;
            if (userPoints == null) {
                ShimmerFrameLayout userPointsShimmer = (ShimmerFrameLayout) userPointsShimmerView;
                userPointsShimmer.startShimmer();
                ViewExtensions.visible(userPointsShimmer);
            } else {
                ShimmerFrameLayout userPointsShimmer2 = (ShimmerFrameLayout) userPointsShimmerView;
                userPointsShimmer2.stopShimmer();
                ViewExtensions.gone(userPointsShimmer2);
                TextView userPointsText = scanBinding.userPoints;
                Intrinsics.checkNotNullExpressionValue(userPointsText, "bindScanViewHolder$lambda$26$lambda$23");
                ViewExtensions.visible(userPointsText);
                // The singular label is picked by exact string match. "1" gets it, while "5" or
                // "01" fill the plural label with the raw string as given.
                userPointsText.setText(Intrinsics.areEqual(state.userPoints, "1") ? userPointsText.getContext().getString(R.string.scan_for_points_one_label) : userPointsText.getContext().getString(R.string.scan_for_points_multiple_label, state.userPoints));
            }
            boolean scanInfoShown = state.showScanInfo;
            View scanInfoContainerView = scanBinding.scanForPointsInfoContainer;
            // The info panel needs the scan feature enabled and customising mode off; otherwise it
            // is gone. When it is collapsed, the title and the text are hidden but the panel and
            // its scan button stay, and the button calls the same onScanClick as the card.
            if (scanInfoShown && !draggable) {
                ConstraintLayout scanForPointsInfoContainer = (ConstraintLayout) scanInfoContainerView;
                Intrinsics.checkNotNullExpressionValue(scanForPointsInfoContainer, "scanForPointsInfoContainer");
                ViewExtensions.visible(scanForPointsInfoContainer);
                if (state.scanInfoCollapsed) {
                    TextView scanInfoTitle = scanBinding.scanInfoTitle;
                    Intrinsics.checkNotNullExpressionValue(scanInfoTitle, "scanInfoTitle");
                    ViewExtensions.gone(scanInfoTitle);
                    TextView scanInfo = scanBinding.scanInfo;
                    Intrinsics.checkNotNullExpressionValue(scanInfo, "scanInfo");
                    ViewExtensions.gone(scanInfo);
                }
                ((Button) scanBinding.scanButton).setOnClickListener(new ClickAction(v -> clickListener.onScanClick()));
            } else {
                ConstraintLayout scanForPointsInfoContainer2 = (ConstraintLayout) scanInfoContainerView;
                Intrinsics.checkNotNullExpressionValue(scanForPointsInfoContainer2, "scanForPointsInfoContainer");
                ViewExtensions.gone(scanForPointsInfoContainer2);
            }
        } else if (holder instanceof ShopViewHolder) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
            shopViewHolder.bind(draggable, visible, () -> setItemHidden(holder.getAdapterPosition(), true), () -> setItemHidden(holder.getAdapterPosition(), false));
            // The shop card has no data of its own in uiState, so only its tap is wired after the
            // shared bind.
            shopViewHolder.binding.contentCardView.setOnClickListener(new ClickAction(v -> clickListener.onShopClick()));
        } else if (holder instanceof ESimViewHolder) {
            ESimViewHolder esimViewHolder = (ESimViewHolder) holder;
            esimViewHolder.bind(draggable, visible, () -> setItemHidden(holder.getAdapterPosition(), true), () -> setItemHidden(holder.getAdapterPosition(), false));
            List<PurchasedESimModel> purchasedESims = state.purchasedESims;
            boolean draggable2 = draggable;
            ItemHomeESimBinding esimBinding = esimViewHolder.binding;
            if (draggable2) {
                Intrinsics.checkNotNullParameter(esimBinding, "<this>");
                RecyclerView purchasedESimsRecyclerView = esimBinding.purchasedESimsRecyclerView;
                Intrinsics.checkNotNullExpressionValue(purchasedESimsRecyclerView, "purchasedESimsRecyclerView");
                ViewExtensions.gone(purchasedESimsRecyclerView);
                MaterialCardView esimCard = esimBinding.contentCardView;
                Intrinsics.checkNotNullExpressionValue(esimCard, "showDraggableESimsCard$lambda$1");
                ViewExtensions.visible(esimCard);
                ConstraintLayout noEsimsContainer = esimBinding.noESimsContainer;
                Intrinsics.checkNotNullExpressionValue(noEsimsContainer, "noESimsContainer");
                ViewExtensions.gone(noEsimsContainer);
                View dragESimContent = esimBinding.dragESimContainer;
                Intrinsics.checkNotNullExpressionValue(dragESimContent, "showDraggableESimsCard$lambda$1$lambda$0");
                ViewExtensions.visible(dragESimContent);
                // Uses the same counting rule as the data card: null counts as 0, only 1 picks the
                // singular string, and any other count fills the plural string.
                int size2 = purchasedESims != null ? ((Collection) purchasedESims).size() : 0;
                String format = size2 == 1 ? dragESimContent.getResources().getString(R.string.number_of_esims_one) : dragESimContent.getResources().getString(R.string.number_of_esims_other, Integer.valueOf(size2));
                esimBinding.numberOfESimsText.setText(format);
            } else {
                ConstraintLayout dragESimContainer = esimBinding.dragESimContainer;
                Intrinsics.checkNotNullExpressionValue(dragESimContainer, "dragESimContainer");
                ViewExtensions.gone(dragESimContainer);
                ConstraintLayout noEsimsContainer2 = esimBinding.noESimsContainer;
                RecyclerView purchasedESimsRecyclerView2 = esimBinding.purchasedESimsRecyclerView;
                View esimCard2 = esimBinding.contentCardView;
                ShimmerFrameLayout eSimShimmer = esimBinding.eSimShimmer;
                // A null list means the eSims are still loading. The shimmer starts, and the
                // no-eSims container and the card are shown so they can hold it.
                if (purchasedESims == null) {
                    Intrinsics.checkNotNullExpressionValue(purchasedESimsRecyclerView2, "purchasedESimsRecyclerView");
                    ViewExtensions.gone(purchasedESimsRecyclerView2);
                    eSimShimmer.startShimmer();
                    Intrinsics.checkNotNullExpressionValue(noEsimsContainer2, "noESimsContainer.apply {\u2026rtShimmer()\n            }");
                    ViewExtensions.visible(noEsimsContainer2);
                    Intrinsics.checkNotNullExpressionValue(esimCard2, "contentCardView.apply {\n\u2026    }.visible()\n        }");
                    ViewExtensions.visible(esimCard2);
                } else if (purchasedESims.isEmpty()) {
                    eSimShimmer.stopShimmer();
                    eSimShimmer.stopShimmer();
                    ViewExtensions.gone(eSimShimmer);
                    TextView eSimLabel = esimBinding.eSimLabel;
                    Intrinsics.checkNotNullExpressionValue(eSimLabel, "eSimLabel");
                    ViewExtensions.visible(eSimLabel);
                    TextView subtitleText = esimBinding.subtitleText;
                    Intrinsics.checkNotNullExpressionValue(subtitleText, "subtitleText");
                    ViewExtensions.visible(subtitleText);
                    Intrinsics.checkNotNullExpressionValue(noEsimsContainer2, "noESimsContainer.apply {\u2026t.visible()\n            }");
                    ViewExtensions.visible(noEsimsContainer2);
                    esimCard2.setOnClickListener(new ClickAction(v -> clickListener.onESimClick()));
                    ViewExtensions.visible(esimCard2);
                } else {
                    Intrinsics.checkNotNullExpressionValue(esimCard2, "contentCardView");
                    ViewExtensions.gone(esimCard2);
                    Intrinsics.checkNotNullExpressionValue(purchasedESimsRecyclerView2, "showPurchasedESimsView$lambda$14");
                    ViewExtensions.visible(purchasedESimsRecyclerView2);
                    // As with the bundles list, the adapter and its decoration are attached only
                    // once, so the spacing does not stack up on rebinds.
                    if (purchasedESimsRecyclerView2.getAdapter() == null) {
                        purchasedESimsRecyclerView2.addItemDecoration(new BottomSpaceDecoration(purchasedESimsRecyclerView2.getResources().getDimensionPixelSize(R.dimen.large_vertical_padding)));
                        purchasedESimsRecyclerView2.setAdapter(new PurchasedESimsAdapter(false, new ESimClickListener(purchasedESimsRecyclerView2, this)));
                    }
                    // Each bind with a non-empty list tracks an active_esims event whose single
                    // parameter is the count as a string. For two eSims that is
                    // active_bundles_count set to "2". Rebinds of this card send the event again.
                    AnalyticsService analyticsService = (AnalyticsService) analyticsLazy.getValue();
                    int count = purchasedESims.size();
                    analyticsService.getClass();
                    String activeEsimsCount = String.valueOf(count);
                    Map eventParams = MapsKt.mapOf(new Pair<>("active_bundles_count", activeEsimsCount));
                    analyticsService.getTracker().track("active_esims", eventParams);
                    RecyclerView.Adapter adapter3 = purchasedESimsRecyclerView2.getAdapter();
                    PurchasedESimsAdapter purchasedESimsAdapter = adapter3 instanceof PurchasedESimsAdapter ? (PurchasedESimsAdapter) adapter3 : null;
                    if (purchasedESimsAdapter != null) {
                        purchasedESimsAdapter.setItems(purchasedESims);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = ViewExtensions.inflater(parent);
        // These starting values are the ids reported by checks that do not set the variable
        // themselves. missingId covers the eSim and data subtitle checks, and labelMissingId
        // covers the label check in the shop, scan, credit and crypto layouts.
        int missingId = R.id.subtitleText;
        int labelMissingId = R.id.label;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 893: {
                View rootView = inflater.inflate(R.layout.item_home_esim, parent, false);
                TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.addButton);
                if (addButton != null) {
                    MaterialCardView contentCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentCardView);
                    if (contentCardView != null) {
                        if ((FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentFrame) != null) {
                            // currentId is set before each lookup that has no else of its own. A
                            // failing lookup then falls through to the shared else branches, which
                            // copy currentId into missingId.
                            int currentId = R.id.dragESimContainer;
                            ConstraintLayout dragESimContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dragESimContainer);
                            if (dragESimContainer != null) {
                                ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dragIcon);
                                if (dragIcon == null) {
                                    missingId = R.id.dragIcon;
                                } else {
                                    View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.dragOverlay);
                                    if (dragOverlay == null) {
                                        missingId = R.id.dragOverlay;
                                    } else {
                                        currentId = R.id.eSimLabel;
                                        TextView eSimLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.eSimLabel);
                                        if (eSimLabel != null) {
                                            currentId = R.id.eSimShimmer;
                                            ShimmerFrameLayout eSimShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.eSimShimmer);
                                            if (eSimShimmer != null) {
                                                TextView hideButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.hideButton);
                                                if (hideButton == null) {
                                                    missingId = R.id.hideButton;
                                                } else {
                                                    currentId = R.id.iconESim;
                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iconESim) != null) {
                                                        // contentFrame, iconESim and label are only checked
                                                        // for presence; the binding does not keep them.
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.label) == null) {
                                                            missingId = R.id.label;
                                                        } else {
                                                            currentId = R.id.noESimsContainer;
                                                            ConstraintLayout noESimsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.noESimsContainer);
                                                            if (noESimsContainer != null) {
                                                                currentId = R.id.numberOfESimsText;
                                                                TextView numberOfESimsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.numberOfESimsText);
                                                                if (numberOfESimsText != null) {
                                                                    currentId = R.id.purchasedESimsRecyclerView;
                                                                    RecyclerView purchasedESimsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.purchasedESimsRecyclerView);
                                                                    if (purchasedESimsRecyclerView != null) {
                                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                                                        if (subtitleText != null) {
                                                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                                                            ItemHomeESimBinding binding = new ItemHomeESimBinding(root, addButton, contentCardView, dragESimContainer,
                                                                                    dragIcon, dragOverlay, eSimLabel, eSimShimmer, hideButton,
                                                                                    noESimsContainer, numberOfESimsText, purchasedESimsRecyclerView, subtitleText);
                                                                            // break leaves the switch with holder set. Every
                                                                            // path that does not reach it ends at the throw
                                                                            // after the checks.
                                                                            holder = new ESimViewHolder(binding);
                                                                            break;
                                                                        }
                                                                    } else {
                                                                        missingId = currentId;
                                                                    }
                                                                } else {
                                                                    missingId = currentId;
                                                                }
                                                            } else {
                                                                missingId = currentId;
                                                            }
                                                        }
                                                    } else {
                                                        missingId = currentId;
                                                    }
                                                }
                                            } else {
                                                missingId = currentId;
                                            }
                                        } else {
                                            missingId = currentId;
                                        }
                                    }
                                }
                            } else {
                                missingId = currentId;
                            }
                        } else {
                            missingId = R.id.contentFrame;
                        }
                    } else {
                        missingId = R.id.contentCardView;
                    }
                } else {
                    missingId = R.id.addButton;
                }
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 894: {
                // The account layout is bound by ItemHomeAccountBinding.bind instead of by hand,
                // so any missing-view error for it comes from that method.
                ItemHomeAccountBinding binding = ItemHomeAccountBinding.bind(inflater.inflate(R.layout.item_home_account, parent, false));
                holder = new AccountViewHolder(binding);
                break;
            }
            case 895: {
                View rootView = inflater.inflate(R.layout.item_home_shop, parent, false);
                TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.addButton);
                if (addButton != null) {
                    MaterialCardView contentCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentCardView);
                    if (contentCardView != null) {
                        ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dragIcon);
                        if (dragIcon != null) {
                            View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.dragOverlay);
                            if (dragOverlay != null) {
                                TextView hideButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.hideButton);
                                if (hideButton != null) {
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.label) != null) {
                                        // labelMissingId moves to the next id just before each
                                        // lookup, so a failure at offersLabel or shopButton
                                        // reports the right id without an else branch of its own.
                                        labelMissingId = R.id.offersLabel;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.offersLabel) != null) {
                                            labelMissingId = R.id.shopButton;
                                            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.shopButton) != null) {
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                ItemHomeShopBinding binding = new ItemHomeShopBinding(root, addButton, contentCardView, dragIcon, dragOverlay, hideButton);
                                                holder = new ShopViewHolder(binding);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    labelMissingId = R.id.hideButton;
                                }
                            } else {
                                labelMissingId = R.id.dragOverlay;
                            }
                        } else {
                            labelMissingId = R.id.dragIcon;
                        }
                    } else {
                        labelMissingId = R.id.contentCardView;
                    }
                } else {
                    labelMissingId = R.id.addButton;
                }
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(labelMissingId));
                throw new NullPointerException(message);
            }
            case 896: {
                View rootView = inflater.inflate(R.layout.item_home_scan, parent, false);
                TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.addButton);
                if (addButton != null) {
                    MaterialCardView contentCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentCardView);
                    if (contentCardView != null) {
                        ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dragIcon);
                        if (dragIcon != null) {
                            View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.dragOverlay);
                            if (dragOverlay != null) {
                                TextView hideButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.hideButton);
                                if (hideButton != null) {
                                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
                                    if (label != null) {
                                        // The same pattern as the shop layout: each id is set just
                                        // before its lookup, so a failure from scanButton to
                                        // userPointsShimmer is reported correctly.
                                        labelMissingId = R.id.scanButton;
                                        Button scanButton = (Button) ViewBindings.findChildViewById(rootView, R.id.scanButton);
                                        if (scanButton != null) {
                                            labelMissingId = R.id.scanForPointsInfoContainer;
                                            ConstraintLayout scanForPointsInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.scanForPointsInfoContainer);
                                            if (scanForPointsInfoContainer != null) {
                                                labelMissingId = R.id.scanInfo;
                                                TextView scanInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.scanInfo);
                                                if (scanInfo != null) {
                                                    labelMissingId = R.id.scanInfoTitle;
                                                    TextView scanInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.scanInfoTitle);
                                                    if (scanInfoTitle != null) {
                                                        labelMissingId = R.id.userPoints;
                                                        TextView userPoints = (TextView) ViewBindings.findChildViewById(rootView, R.id.userPoints);
                                                        if (userPoints != null) {
                                                            labelMissingId = R.id.userPointsShimmer;
                                                            ShimmerFrameLayout userPointsShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.userPointsShimmer);
                                                            if (userPointsShimmer != null) {
                                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                                ItemHomeScanBinding binding = new ItemHomeScanBinding(root, addButton, contentCardView, dragIcon,
                                                                        dragOverlay, hideButton, label, scanButton, scanForPointsInfoContainer, scanInfo,
                                                                        scanInfoTitle, userPoints, userPointsShimmer);
                                                                holder = new ScanViewHolder(binding);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    labelMissingId = R.id.hideButton;
                                }
                            } else {
                                labelMissingId = R.id.dragOverlay;
                            }
                        } else {
                            labelMissingId = R.id.dragIcon;
                        }
                    } else {
                        labelMissingId = R.id.contentCardView;
                    }
                } else {
                    labelMissingId = R.id.addButton;
                }
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(labelMissingId));
                throw new NullPointerException(message);
            }
            case 897: {
                View rootView = inflater.inflate(R.layout.item_home_data, parent, false);
                TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.addButton);
                // The labelled block lets a failed check jump straight to the throw with its own
                // id and skip the missingId = currentId at its end. Checks without an explicit
                // break fall through to that line instead.
                missingViews: {
                    if (addButton != null) {
                        int currentId = R.id.addDataFilledButton;
                        Button addDataFilledButton = (Button) ViewBindings.findChildViewById(rootView, R.id.addDataFilledButton);
                        if (addDataFilledButton != null) {
                            currentId = R.id.addDataOutlinedButton;
                            Button addDataOutlinedButton = (Button) ViewBindings.findChildViewById(rootView, R.id.addDataOutlinedButton);
                            if (addDataOutlinedButton != null) {
                                currentId = R.id.connectivityCardView;
                                MaterialCardView connectivityCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.connectivityCardView);
                                if (connectivityCardView != null) {
                                    currentId = R.id.connectivityContainer;
                                    ConstraintLayout connectivityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.connectivityContainer);
                                    if (connectivityContainer != null) {
                                        currentId = R.id.connectivityIcon;
                                        ImageView connectivityIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.connectivityIcon);
                                        if (connectivityIcon != null) {
                                            currentId = R.id.connectivityShimmer;
                                            ShimmerFrameLayout connectivityShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.connectivityShimmer);
                                            if (connectivityShimmer != null) {
                                                currentId = R.id.connectivityText;
                                                TextView connectivityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.connectivityText);
                                                if (connectivityText != null) {
                                                    MaterialCardView contentCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentCardView);
                                                    if (contentCardView == null) {
                                                        missingId = R.id.contentCardView;
                                                        break missingViews;
                                                    }
                                                    if ((FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentFrame) == null) {
                                                        missingId = R.id.contentFrame;
                                                        break missingViews;
                                                    }
                                                    currentId = R.id.dataLabel;
                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.dataLabel) != null) {
                                                        currentId = R.id.dragDataContainer;
                                                        ConstraintLayout dragDataContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dragDataContainer);
                                                        if (dragDataContainer != null) {
                                                            ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dragIcon);
                                                            if (dragIcon == null) {
                                                                missingId = R.id.dragIcon;
                                                                break missingViews;
                                                            }
                                                            View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.dragOverlay);
                                                            if (dragOverlay == null) {
                                                                missingId = R.id.dragOverlay;
                                                                break missingViews;
                                                            }
                                                            currentId = R.id.emptyDataContainer;
                                                            ConstraintLayout emptyDataContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.emptyDataContainer);
                                                            if (emptyDataContainer != null) {
                                                                TextView hideButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.hideButton);
                                                                if (hideButton == null) {
                                                                    missingId = R.id.hideButton;
                                                                    break missingViews;
                                                                }
                                                                currentId = R.id.iconData;
                                                                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iconData) != null) {
                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.label) == null) {
                                                                        missingId = R.id.label;
                                                                        break missingViews;
                                                                    }
                                                                    currentId = R.id.numberOfDataBundlesText;
                                                                    TextView numberOfDataBundlesText = (TextView) ViewBindings.findChildViewById(rootView, R.id.numberOfDataBundlesText);
                                                                    if (numberOfDataBundlesText != null) {
                                                                        currentId = R.id.recyclerBundlesData;
                                                                        RecyclerView recyclerBundlesData = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerBundlesData);
                                                                        if (recyclerBundlesData != null) {
                                                                            currentId = R.id.shimmerIcon;
                                                                            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.shimmerIcon) != null) {
                                                                                currentId = R.id.shimmerLabel;
                                                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.shimmerLabel) != null) {
                                                                                    currentId = R.id.shimmerText;
                                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.shimmerText) != null) {
                                                                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText) != null) {
                                                                                            // missingId is set before the last lookup, so if
                                                                                            // yourConnectivityLabel is absent, the break at the
                                                                                            // end of this block reports it.
                                                                                            missingId = R.id.yourConnectivityLabel;
                                                                                            TextView yourConnectivityLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.yourConnectivityLabel);
                                                                                            if (yourConnectivityLabel != null) {
                                                                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                ItemHomeDataBinding binding = new ItemHomeDataBinding(root, addButton, addDataFilledButton,
                                                                                                        addDataOutlinedButton, connectivityCardView, connectivityContainer, connectivityIcon,
                                                                                                        connectivityShimmer, connectivityText, contentCardView, dragDataContainer, dragIcon,
                                                                                                        dragOverlay, emptyDataContainer, hideButton, numberOfDataBundlesText,
                                                                                                        recyclerBundlesData, yourConnectivityLabel);
                                                                                                holder = new DataViewHolder(binding);
                                                                                                // An unlabelled break targets the switch, not the
                                                                                                // missingViews block, so it leaves with the finished
                                                                                                // holder.
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                        break missingViews;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a check tracked by currentId fails. For example, a missing
                        // connectivityIcon reports connectivityIcon.
                        missingId = currentId;
                    } else {
                        missingId = R.id.addButton;
                    }
                }
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 898: {
                View rootView = inflater.inflate(R.layout.item_home_credit, parent, false);
                TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.addButton);
                if (addButton != null) {
                    // The credit checks combine both styles: currentId for the first views, then
                    // labelMissingId set directly for the later ones.
                    int currentId = R.id.addCreditButton;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.addCreditButton) != null) {
                        currentId = R.id.balanceAmount;
                        TextView balanceAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.balanceAmount);
                        if (balanceAmount != null) {
                            currentId = R.id.balanceCurrency;
                            TextView balanceCurrency = (TextView) ViewBindings.findChildViewById(rootView, R.id.balanceCurrency);
                            if (balanceCurrency != null) {
                                currentId = R.id.balanceShimmer;
                                ShimmerFrameLayout balanceShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.balanceShimmer);
                                if (balanceShimmer != null) {
                                    MaterialCardView contentCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.contentCardView);
                                    if (contentCardView != null) {
                                        ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dragIcon);
                                        if (dragIcon != null) {
                                            View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.dragOverlay);
                                            if (dragOverlay != null) {
                                                TextView hideButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.hideButton);
                                                if (hideButton != null) {
                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.label) != null) {
                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                        ItemHomeCreditBinding binding = new ItemHomeCreditBinding(root, addButton, balanceAmount, balanceCurrency,
                                                                balanceShimmer, contentCardView, dragIcon, dragOverlay, hideButton);
                                                        holder = new CreditViewHolder(binding);
                                                        break;
                                                    }
                                                } else {
                                                    labelMissingId = R.id.hideButton;
                                                }
                                            } else {
                                                labelMissingId = R.id.dragOverlay;
                                            }
                                        } else {
                                            labelMissingId = R.id.dragIcon;
                                        }
                                    } else {
                                        labelMissingId = R.id.contentCardView;
                                    }
                                } else {
                                    labelMissingId = currentId;
                                }
                            } else {
                                labelMissingId = currentId;
                            }
                        } else {
                            labelMissingId = currentId;
                        }
                    } else {
                        labelMissingId = currentId;
                    }
                } else {
                    labelMissingId = R.id.addButton;
                }
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(labelMissingId));
                throw new NullPointerException(message);
            }
            case 899: {
                View rootView = inflater.inflate(R.layout.item_home_crypto, parent, false);
                TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.addButton);
                if (addButton != null) {
                    View contentCardView = ViewBindings.findChildViewById(rootView, R.id.contentCardView);
                    if (contentCardView != null) {
                        // The content card is looked up as a plain View and wrapped in
                        // CryptoBalanceBinding before the remaining checks. onBindViewHolder reads
                        // it back through binding.contentCardView.
                        CryptoBalanceBinding cryptoBalanceBinding = CryptoBalanceBinding.bind(contentCardView);
                        ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dragIcon);
                        if (dragIcon != null) {
                            View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.dragOverlay);
                            if (dragOverlay != null) {
                                TextView hideButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.hideButton);
                                if (hideButton != null) {
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.label) != null) {
                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                        ItemHomeCryptoBinding binding = new ItemHomeCryptoBinding(root, addButton, cryptoBalanceBinding, dragIcon, dragOverlay, hideButton);
                                        holder = new CryptoViewHolder(binding);
                                        break;
                                    }
                                } else {
                                    labelMissingId = R.id.hideButton;
                                }
                            } else {
                                labelMissingId = R.id.dragOverlay;
                            }
                        } else {
                            labelMissingId = R.id.dragIcon;
                        }
                    } else {
                        labelMissingId = R.id.contentCardView;
                    }
                } else {
                    labelMissingId = R.id.addButton;
                }
                String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(labelMissingId));
                throw new NullPointerException(message);
            }
            default:
                // An unknown view type throws, and throwing null raises a NullPointerException.
                throw null;
        }
        return holder;
    }

    /** Hides or shows the card at position (of getItems(), the full list while customising). */
    public final void setItemHidden(int position, boolean hidden) {
        // Goes through updateConfiguration, so hiding or showing a card is applied as a diff
        // against the current list. A change between one and two items also redraws position 0.
        updateConfiguration(homeConfiguration.withHidden(position, hidden));
    }

    /** With no bundle the filled add-data button shows, otherwise the outlined one. */
    private static void showAddDataButtons(List bundles, Button filledButton, Button outlinedButton) {
        // A null list counts as empty, just like a list with no bundles.
        boolean empty = bundles == null || bundles.isEmpty();
        filledButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        outlinedButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Redraws the card of the given kind, if it is in the list. */
    private void notifyItemOfType(Class<?> itemClass) {
        // Scans the whole current list and notifies every matching position. If the kind is not
        // present, nothing is notified, so the new data is only stored until the card is bound
        // later.
        ArrayList items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (itemClass.isInstance(items.get(i))) {
                notifyItemChanged(i);
            }
        }
    }

    public final void updateCredits(BalanceCurrency balance) {
        // A null balance makes the next bind start the shimmer and leave the amount views as they
        // are.
        uiState.balance = balance;
        notifyItemOfType(CryptoItemBase.CreditItem.class);
    }

    public final void onFetchedAssets(UiState<?> outcome, List<Crypto> assets, boolean balancesHidden) {
        // All three fields are written before the notification, so the crypto card rebinds from
        // one consistent set. balancesHidden also feeds the nested wallet adapter's collapsed flag
        // on that bind.
        uiState.cryptosState = outcome;
        uiState.cryptos = assets;
        uiState.balancesHidden = balancesHidden;
        notifyItemOfType(CryptoItemBase.CryptoItem.class);
    }

    public final void setActiveBundles(List<BundleUsageInfoModel> bundles) {
        // Both this method and setConnectionType notify the data card, because it draws bundles
        // and connectivity together; each one causes a full rebind of that card.
        uiState.dataBundles = bundles;
        notifyItemOfType(CryptoItemBase.DataItem.class);
    }

    public final void setConnectionType(UiState<ConnectionType> connectionState) {
        // A null state hides the connectivity card. Loading, ActionState and Success drive its
        // shimmer and content, and Success also logs the type on each bind.
        uiState.connectionState = connectionState;
        notifyItemOfType(CryptoItemBase.DataItem.class);
    }

    /** The scan info shows while scanning is among the enabled features. */
    public final void updateScanPoints(boolean isScanEnabled, String points) {
        uiState.showScanInfo = isScanEnabled;
        // The points stay a string, and the scan card compares it to "1" to pick the singular or
        // plural label. Null keeps its shimmer running.
        uiState.userPoints = points;
        notifyItemOfType(CryptoItemBase.ScanItem.class);
    }

    public final void onFetchedESimInfo(List<PurchasedESimModel> purchasedESims) {
        // A null list keeps the eSim card loading, and an empty list shows the no-eSims state.
        uiState.purchasedESims = purchasedESims;
        notifyItemOfType(CryptoItemBase.ESimItem.class);
    }

    @Override
    public final Koin getKoin() {
        // Returns the Koin instance of the platform's default context, so Koin must be started
        // before anything here resolves a dependency.
        return KoinPlatformTools.INSTANCE.defaultContext().get();
    }

    @Override
    public final int getItemCount() {
        // Counts the list chosen by draggable, so the count changes as soon as that flag flips.
        return getItems().size();
    }
}
