/*
 * Shows a mixed list of crypto, NFT, empty-section and loading rows in a RecyclerView.
 * getItemViewType maps each ListItem subclass to types 1 to 4, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder fills a holder only when the item at that position has the
 * expected subclass. Selection is a set of adapter positions kept in a MutableStateFlow: bound
 * checkboxes read it and hand it to a ToggledListener, selectAll and clearSelection replace it and
 * redraw, and getSelectionFlow wraps it together with the adapter.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.crypto.send.adapter.CryptoViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import io.mivezo.app.R;
import io.mivezo.app.crypto.send.adapter.SelectAssetsAdapterSelectionFlow;
import io.mivezo.presentation.crypto.model.Crypto;
import io.mivezo.presentation.crypto.model.Nft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptySet;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Each list change and each redrawing selection change calls notifyDataSetChanged, which this lint
 * suppression allows. As a result, all visible rows rebind after setItems, selectAll or
 * clearSelection.
 */
@SuppressLint("NotifyDataSetChanged")
public final class SelectAssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemsHolder {
  /**
   * Affects only NFT rows, whose checkboxes are hidden when this is false. Crypto rows always show
   * a checkbox with a listener.
   */
  public final boolean multiSelect;

  /**
   * The adapter's own list. getItems returns it directly, so edits made through that reference do
   * not call notifyDataSetChanged.
   */
  public final ArrayList<ListItem> items = new ArrayList<>();

  @Override
  public List<ListItem> getItems() {
    return this.items;
  }

  /**
   * Holds positions into items and starts empty. setItems does not touch it, so the same positions
   * stay selected after the list is replaced.
   */
  public final MutableStateFlow<Set<Integer>> selectedIndexes = StateFlowKt.MutableStateFlow(
          kotlin.collections.SetsKt.<Integer>emptySet());

  /**
   * Shared by NFT and loading rows, which pass their position and the nft_margins size on each
   * bind.
   */
  public final NftSpacingDecorator spacingDecoration = new NftSpacingDecorator();

  public SelectAssetsAdapter(boolean multiSelect) {
    this.multiSelect = multiSelect;
  }

  @Override
  public int getItemViewType(int position) {
    ListItem item = this.items.get(position);
    int viewType;
    if (item instanceof ListItem.CryptoItem) {
      viewType = 1;
    } else if (item instanceof ListItem.NftItem) {
      viewType = 2;
    } else if (item instanceof ListItem.Empty) {
      viewType = 3;
    } else {
      if (!(item instanceof ListItem.Loading)) {
        throw new NoWhenBranchMatchedException();
      }

      viewType = 4;
    }

    return viewType;
  }

  public final void setItems(List<? extends ListItem> items) {
    // Copies the elements, so later changes to the caller's list are not seen until the next
    // setItems.
    this.items.clear();
    this.items.addAll(items);
    this.notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    RecyclerView.ViewHolder viewHolder;
    // Type 1 looks up its views by hand; types 2 to 4 use the inflate method of their binding
    // classes.
    switch (viewType) {
      case 1:
        View view = ViewExtensions.inflater(parent).inflate(R.layout.item_selectable_crypto, parent, false);
        // id of the first child view that could not be found
        int missingId = R.id.cryptoAmount;
        TextView cryptoAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cryptoAmount);
        if (cryptoAmount != null) {
          missingId = R.id.cryptoAmountContainer;
          // cryptoAmountContainer is only checked for presence; it is not kept in the binding.
          if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cryptoAmountContainer) != null) {
            missingId = R.id.cryptoCheckbox;
            CheckBox cryptoCheckbox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cryptoCheckbox);
            if (cryptoCheckbox != null) {
              missingId = R.id.cryptoLogo;
              ShapeableImageView cryptoLogo = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cryptoLogo);
              if (cryptoLogo != null) {
                missingId = R.id.cryptoTicker;
                TextView cryptoTicker = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cryptoTicker);
                if (cryptoTicker != null) {
                  missingId = R.id.cryptoTitle;
                  TextView cryptoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cryptoTitle);
                  if (cryptoTitle != null) {
                    LinearLayout rootView = (LinearLayout) view;
                    SelectableCryptoLayoutBinding binding = new SelectableCryptoLayoutBinding(rootView, cryptoAmount,
                            cryptoCheckbox, cryptoLogo, cryptoTicker, cryptoTitle);
                    return new CryptoViewHolder(binding);
                  }
                }
              }
            }
          }
        }
        // Reached when any lookup returns null. missingId names that view, so a layout without
        // cryptoCheckbox reports the resource name of R.id.cryptoCheckbox.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      case 2:
        CheckBoxHolder nftBinding = CheckBoxHolder.inflate(ViewExtensions.inflater(parent), parent);
        viewHolder = new NftViewHolder(nftBinding);
        break;
      case 3:
        SectionItemBinding sectionBinding = SectionItemBinding.inflate(ViewExtensions.inflater(parent), parent);
        viewHolder = new SectionViewHolder(sectionBinding);
        break;
      case 4:
        ActionBarBinding loadingBinding = ActionBarBinding.inflate(ViewExtensions.inflater(parent), parent);
        viewHolder = new LoadingViewHolder(loadingBinding);
        break;
      // A view type outside 1 to 4 reaches the failure path.
      default:
        ViewBindings.fail(null, null, 3);
        throw null;
    }

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    int margins;
    // Each branch binds only when the item at position has the matching subclass. Otherwise the
    // holder keeps whatever it showed before.
    if (holder instanceof CryptoViewHolder) {
      ListItem item = this.items.get(position);
      if (item instanceof ListItem.CryptoItem) {
        Crypto asset = ((ListItem.CryptoItem) item).content;
        CryptoViewHolder cryptoHolder = (CryptoViewHolder) holder;
        SelectableCryptoLayoutBinding binding = cryptoHolder.binding;
        binding.cryptoTitle.setText(asset.name);
        binding.cryptoAmount.setText(asset.amount);
        String ticker = asset.ticker;
        binding.cryptoTicker.setText(ticker);
        // Selection is looked up by getAdapterPosition, the same key that selectAll fills, rather
        // than by the position argument.
        boolean isChecked = ((Set) this.selectedIndexes.getValue()).contains(holder.getAdapterPosition());
        CompoundButton cryptoCheckbox = binding.cryptoCheckbox;
        cryptoCheckbox.setChecked(isChecked);
        // A new ToggledListener holding the shared flow and this holder replaces any listener left
        // from an earlier bind of the same view.
        cryptoCheckbox.setOnCheckedChangeListener(new ToggledListener(this.selectedIndexes, holder));
        LinearLayout root = binding.rootView;
        AppCompatImageView cryptoLogo = binding.cryptoLogo;
        // ADA and WMT use bundled logos. Any other ticker decodes iconBase64 with Base64.DEFAULT
        // and loads it through Glide as a square of crypto_logo_size pixels, with ic_token shown
        // while loading and on error. Base64.decode throws IllegalArgumentException on malformed
        // input.
        if (Intrinsics.areEqual(ticker, "ADA")) {
          cryptoLogo.setImageResource(R.drawable.ic_crypto_wallet_cardano_logo);
        } else {
          if (Intrinsics.areEqual(ticker, "WMT")) {
            cryptoLogo.setImageResource(R.drawable.ic_crypto_wallet_wmt_logo);
          } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(root).load(android.util.Base64.decode(asset.iconBase64, android.util.Base64.DEFAULT));
            margins = root.getContext().getResources().getDimensionPixelSize(R.dimen.crypto_logo_size);
            requestBuilder.override(margins, margins).placeholder(R.drawable.ic_token).error(R.drawable.ic_token).into(cryptoLogo);
          }
        }

        root.setOnClickListener(new ClickDispatcher2(binding, 6));
      }
    } else if (holder instanceof NftViewHolder) {
      ListItem item = this.items.get(position);
      if (item instanceof ListItem.NftItem) {
        // Here margins holds nft_margins, which is passed to the spacing decorator.
        margins = holder.itemView.getResources().getDimensionPixelSize(R.dimen.nft_margins);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        this.spacingDecoration.applySpacing(itemView, position, margins);
        NftViewHolder nftHolder = (NftViewHolder) holder;
        Nft asset = ((ListItem.NftItem) item).content;
        CheckBoxHolder binding = nftHolder.binding;
        binding.title.setText(asset.name);
        CheckBox nftCheckbox;
        // multiSelect is fixed at construction, so in single-select mode no NFT checkbox is shown
        // or given a listener.
        if (this.multiSelect) {
          nftCheckbox = (CheckBox) binding.checkBox;
          Intrinsics.checkNotNullExpressionValue(nftCheckbox, "bindNftItem$lambda$14$lambda$12");
          ViewExtensions.show(nftCheckbox);
          nftCheckbox.setChecked(((Set) this.selectedIndexes.getValue()).contains(nftHolder.getAdapterPosition()));
          nftCheckbox.setOnCheckedChangeListener(new ToggledListener(this.selectedIndexes, nftHolder));
        } else {
          nftCheckbox = (CheckBox) binding.checkBox;
          Intrinsics.checkNotNullExpressionValue(nftCheckbox, "nftCheckbox");
          ViewExtensions.hide(nftCheckbox);
        }

        String imageUrl = asset.iconUrl;
        MaterialCardView container = (MaterialCardView) binding.container;
        ImageView image = (ImageView) binding.image;
        // A null or empty URL sets ic_no_nft directly. Otherwise Glide center-crops the image and
        // rounds its corners by nft_corners, using the same drawable as placeholder and error
        // image.
        if (imageUrl != null && !imageUrl.isEmpty()) {
          int nftCorners = container.getContext().getResources().getDimensionPixelSize(R.dimen.nft_corners);
          Glide.with(container).load(imageUrl).transform(new CenterCrop(), new RoundedCorners(nftCorners)).placeholder(R.drawable.ic_no_nft).error(R.drawable.ic_no_nft).into(image);
        } else {
          image.setImageResource(R.drawable.ic_no_nft);
        }

        container.setOnClickListener(new ClickDispatcher(binding, 8));
      }
    } else if (holder instanceof SectionViewHolder) {
      // section rows have nothing to bind
    } else if (holder instanceof LoadingViewHolder) {
      // Loading rows get the same spacing as NFT rows, and then their shimmer layout is passed to
      // Helpers.stopShimmer.
      margins = holder.itemView.getResources().getDimensionPixelSize(R.dimen.nft_margins);
      View itemView = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
      this.spacingDecoration.applySpacing(itemView, position, margins);
      LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
      ShimmerFrameLayout loadingShimmer = (ShimmerFrameLayout) loadingHolder.binding.shimmer;
      Helpers.stopShimmer(loadingShimmer, "onBindViewHolder$lambda$2", loadingShimmer);
    }

  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public final void selectAll() {
    // Selects every position, including empty and loading rows. Three items give {0, 1, 2}, and an
    // empty list gives an empty set.
    int size = this.items.size();
    ArrayList<Integer> indexes = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      indexes.add(Integer.valueOf(i));
    }

    Set set = kotlin.collections.CollectionsKt.toSet(indexes);
    this.selectedIndexes.setValue(set);
    this.notifyDataSetChanged();
  }

  public final void setSelectedIndexes(Set<Integer> selectedTokenIndexes) {
    // Unlike selectAll and clearSelection, this does not redraw, so visible checkboxes keep their
    // state until their rows rebind.
    Intrinsics.checkNotNullParameter(selectedTokenIndexes, "selectedTokenIndexes");
    this.selectedIndexes.setValue(selectedTokenIndexes);
  }

  public final void clearSelection() {
    this.selectedIndexes.setValue(kotlin.collections.SetsKt.<Integer>emptySet());
    this.notifyDataSetChanged();
  }

  public final SelectAssetsAdapterSelectionFlow getSelectionFlow() {
    // Each call builds a new wrapper around the same flow and this adapter.
    return new SelectAssetsAdapterSelectionFlow(this.selectedIndexes, this);
  }
}
