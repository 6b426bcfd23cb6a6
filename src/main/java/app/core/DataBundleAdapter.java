/*
 * Feeds a RecyclerView with rows built from DataBundle objects plus section-header rows.
 * submitList replaces the whole backing list and redraws. getItemViewType maps each item to a
 * layout code, onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder
 * fills the holder from the item at the same position. Tapping a bundle row passes its bundle to
 * the onBundleSelected callback given at construction. The items list is the state these methods
 * share, so positions must mean the same item in each of them.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;
import io.mivezo.app.widget.DataBundleImageView;
import io.mivezo.domain.mobile.model.DataBundle;

import java.util.ArrayList;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener;

public final class DataBundleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final Function1<DataBundle, Unit> onBundleSelected;
    /**
     * Backing rows; every entry must be a BundleItem or a HeaderItem, since getItemViewType throws
     * for any other kind.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();

    public DataBundleAdapter(
            Context context,
            Function1<DataBundle, Unit> onBundleSelected
    ) {
        super();
        this.context = context;
        this.onBundleSelected = onBundleSelected;
    }

    /** Shows these bundles, one row each, in their order. */
    public void submitList(List<DataBundle> bundles) {
        // Clearing first makes this a full replace, not an append; notifyDataSetChanged then
        // rebinds every row because no per-item change is reported.
        items.clear();
        for (DataBundle bundle : bundles) {
            items.add(new ListItem.BundleItem(bundle));
        }
        notifyDataSetChanged();
    }

    // 102 = bundle row, 104 = section header
    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        if (item instanceof ListItem.BundleItem) {
            return 102;
        } else if (item instanceof ListItem.HeaderItem) {
            return 104;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The holder class was picked from the view type at creation, so a bundle holder expects a
        // BundleItem at this position and a header holder a HeaderItem.
        if (holder instanceof DataBundleViewHolder) {
            ListItem listItem = items.get(position);
            ListItem.BundleItem bundleItem = listItem instanceof ListItem.BundleItem ? (ListItem.BundleItem) listItem : null;
            if (bundleItem == null) {
                // the item does not match the holder type
                app.core.ViewBindings.fail(null, null, 3);
                throw null;
            }

            DataBundle bundle = bundleItem.bundle;
            if (bundle == null) {
                // Written fully qualified because the imported androidx ViewBindings shadows the
                // same-package class of that name; a bundle item holding a null bundle also ends
                // here.
                app.core.ViewBindings.fail(null, null, 3);
                throw null;
            }

            // The binding's views were all checked non-null when the holder was created, so no
            // lookups are needed here.
            ImplementedProcessBinding binding = ((DataBundleViewHolder) holder).binding;
            ((TextView) binding.bundleTitle).setText(bundle.name);
            binding.bundleData.setText(bundle.description);
            // A price of exactly 0.0 shows the free string instead of the formatted price.
            CharSequence price = bundle.price == 0.0d
                    ? context.getText(R.string.free) : bundle.formatPrice();
            binding.bundlePrice.setText(price);

            DataBundleImageView.BackgroundType backgroundType;
            String expirationDate;
            // Example: 7 days at price 5 picks Third and the days-remaining text with "7"; 1 day,
            // or 0, picks First if free and Second otherwise, with the one-day text.
            if (bundle.durationDays > 1) {
                backgroundType = DataBundleImageView.BackgroundType.Third;
                expirationDate = context.getString(R.string.days_remaining, String.valueOf(bundle.durationDays));
            } else {
                backgroundType = bundle.price == 0.0d
                        ? DataBundleImageView.BackgroundType.First : DataBundleImageView.BackgroundType.Second;
                expirationDate = context.getString(R.string.one_day);
            }

            binding.bundleExpirationDate.setText(expirationDate);
            ((DataBundleImageView) binding.dataBundleImageView).setData(
                    bundle.volume,
                    bundle.name,
                    backgroundType,
                    DataBundleImageView.Size.Medium
            );

            // Set on every bind because holders are reused: the lambda captures this row's bundle
            // and replaces any listener left from an earlier row.
            binding.getRoot().setOnClickListener(view -> onBundleSelected.invoke(bundle));
        } else if (holder instanceof HeaderViewHolder) {
            ListItem listItem = items.get(position);
            ListItem.HeaderItem headerItem = listItem instanceof ListItem.HeaderItem ? (ListItem.HeaderItem) listItem : null;
            if (headerItem == null) {
                app.core.ViewBindings.fail(null, null, 3);
                throw null;
            }

            ItemDataBundlesHeaderBinding binding = ((HeaderViewHolder) holder).binding;
            binding.headerText.setText(headerItem.text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Each required child is looked up in turn and i keeps the last ID tried, so the exception
        // names the first view missing from the layout.
        if (viewType == 102) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_bundles, parent, false);
            int i = R.id.bundleData;
            TextView bundleData = (TextView) ViewBindings.findChildViewById(view, i);
            if (bundleData != null) {
                i = R.id.bundleExpirationDate;
                TextView bundleExpirationDate = (TextView) ViewBindings.findChildViewById(view, i);
                if (bundleExpirationDate != null) {
                    i = R.id.bundlePrice;
                    TextView bundlePrice = (TextView) ViewBindings.findChildViewById(view, i);
                    if (bundlePrice != null) {
                        i = R.id.bundleTitle;
                        TextView bundleTitle = (TextView) ViewBindings.findChildViewById(view, i);
                        if (bundleTitle != null) {
                            i = R.id.dataBundleImageView;
                            DataBundleImageView dataBundleImageView = (DataBundleImageView) ViewBindings.findChildViewById(view, i);
                            if (dataBundleImageView != null) {
                                // The layout root must be a MaterialCardView or this cast throws.
                                MaterialCardView root = (MaterialCardView) view;
                                ImplementedProcessBinding binding = new ImplementedProcessBinding(root, bundleData, bundleExpirationDate, bundlePrice, bundleTitle, dataBundleImageView);
                                return new DataBundleViewHolder(binding);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        } else if (viewType == 104) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_bundles_header, parent, false);
            int i = R.id.headerText;
            TextView headerText = (TextView) ViewBindings.findChildViewById(view, i);
            if (headerText != null) {
                i = R.id.leftDivider;
                View leftDivider = ViewBindings.findChildViewById(view, i);
                if (leftDivider != null) {
                    i = R.id.rightDivider;
                    View rightDivider = ViewBindings.findChildViewById(view, i);
                    if (rightDivider != null) {
                        // The header layout root must be a ConstraintLayout or this cast throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        ItemDataBundlesHeaderBinding binding = new ItemDataBundlesHeaderBinding(root, headerText, leftDivider, rightDivider);
                        return new HeaderViewHolder(binding);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        } else {
            // Only the two codes returned by getItemViewType are valid view types.
            app.core.ViewBindings.fail(null, null, 3);
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
