/*
 * Shows available eSIM packages as cards in a RecyclerView. onCreateViewHolder inflates the item
 * layout, checks that each required child view exists and wraps them in a binding held by the view
 * holder. onBindViewHolder then fills that binding from the model at the given position. The items
 * list is filled from outside, and getItemCount reads its size, so binding positions index into
 * that same list. Clicks on the card and on its coverage area are wrapped in listener objects that
 * receive this adapter, a numeric code and the bound item.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;
import io.mivezo.app.widget.ESimImageView;
import io.mivezo.presentation.mobile.model.ESimPackageModel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment;

/**
 * Extends the raw RecyclerView.Adapter, so holder and item types are enforced by casts in the bind
 * path rather than by generics.
 */
public final class EsimPackageAdapter extends RecyclerView.Adapter {
    public final ClickHandler listener;
    /**
     * Untyped list of models. onBindViewHolder casts each entry to AvailableESimPackageModel, so
     * an entry of any other type fails with ClassCastException at bind time. The list starts
     * empty, so the adapter shows no cards until entries are added.
     */
    public final ArrayList items;

    public EsimPackageAdapter(ClickHandler listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Binds one card: the eSIM image, text fields, coverage icon and both click listeners. The
     * holder must come from onCreateViewHolder because it is cast to EsimPackageViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EsimPackageViewHolder holder = (EsimPackageViewHolder) viewHolder;
        ESimPackageModel.AvailableESimPackageModel item = (ESimPackageModel.AvailableESimPackageModel) items.get(position);
        ItemEsimBinding binding = holder.binding;
        ESimImageView esimImageView = (ESimImageView) binding.esimImageView;
        String amount = String.valueOf(item.getAmountValue());
        String unit = item.getUnit();
        boolean multipleCountries = item.hasMultipleCountries();
        Set<String> countries = item.getCountries();
        // A single-country package passes its first country to the image, and a multi-country
        // package passes null instead. Kotlin's first throws NoSuchElementException on an empty
        // set, so a single-country item needs at least one country.
        ESimImageView.update(esimImageView, amount, unit, multipleCountries ? null : kotlin.collections.CollectionsKt.first(countries), ESimImageView.Size.Medium, item.getBackground());
        binding.nameTextView.setText(item.getName());
        ((TextView) binding.priceTextView).setText(item.getFiatPrice());
        binding.dataTextView.setText(item.getDataToDisplay());
        String regionName = item.getRegionName();
        binding.coverageTextView.setText(regionName);
        ((TextView) binding.validityTextView).setText(item.getValidity());
        // The same multi-country flag that chose the image argument above now chooses between the
        // world icon and a country flag.
        boolean showWorld = item.hasMultipleCountries();
        TextView countriesTextView = binding.countriesTextView;
        ImageView countryImageView = binding.countryImageView;
        MaterialCardView card = binding.card;
        // The multi-country branch shows the world icon and makes the count label visible. For
        // example, a set of 12 countries fills countries_template with "12". Showing the label
        // explicitly matters because a recycled holder may have hidden it while bound to a
        // single-country item.
        if (showWorld) {
            countryImageView.setImageResource(R.drawable.ic_world);
            ViewExtensions.show(countriesTextView);
            countriesTextView.setText(countriesTextView.getContext().getString(R.string.countries_template, String.valueOf(countries.size())));
        } else {
            // Glide is started from the card view, so the request follows the lifecycle of
            // whatever hosts that view.
            RequestManager requestManager = Glide.with(card);
            Context context = holder.itemView.getContext();
            String flagName = kotlin.collections.CollectionsKt.first(countries);
            Resources resources = context.getResources();
            Locale locale = Locale.ENGLISH;
            // Lowercases with English rules so the drawable name does not depend on the device
            // locale; a value "FR" would look up the drawable "fr". getIdentifier returns 0 when
            // no drawable has that name.
            String lowerName = flagName.toLowerCase(locale);
            // "do" is a Java keyword and cannot be a resource name
            requestManager.load(resources.getIdentifier(Intrinsics.areEqual(lowerName, "do") ? "do_" : lowerName, "drawable", context.getPackageName())).circleCrop()
                    .into(countryImageView);
            // Hiding the label is needed because holders are recycled: a card last bound to a
            // multi-country item would otherwise keep showing that item's count.
            ViewExtensions.hide(countriesTextView);
        }
        // Both listeners capture the current item, so each rebind replaces the previous listeners
        // with ones for the newly bound model. The codes 10 and 4 are passed unchanged to the
        // wrapped listener types.
        ClickAction coverageClick = new ClickAction(new DispatchingClickListener(this, 10, item));
        binding.coverageContainer.setOnClickListener(coverageClick);
        // The card listener wraps app.core.ClickHandler, a top-level class distinct from the
        // nested ClickHandler interface declared below.
        card.setOnClickListener(new ClickAction(new app.core.ClickHandler(this, 4, item)));
    }

    /**
     * Inflates item_esim without attaching it, since the RecyclerView attaches item views itself.
     * Each required child is then looked up in turn, and the binding is built only if all of them
     * exist.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewExtensions.getLayoutInflater(parent).inflate(R.layout.item_esim, parent, false);
        // missingId is set to each ID just before that ID is looked up, so when a lookup returns
        // null it names the view that failed, and the exception below reports exactly that one.
        int missingId = R.id.countriesTextView;
        TextView countriesTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.countriesTextView);
        if (countriesTextView != null) {
            missingId = R.id.countryImageView;
            ImageView countryImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.countryImageView);
            if (countryImageView != null) {
                missingId = R.id.coverageContainer;
                ConstraintLayout coverageContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.coverageContainer);
                if (coverageContainer != null) {
                    missingId = R.id.coverageLabel;
                    TextView coverageLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.coverageLabel);
                    if (coverageLabel != null) {
                        missingId = R.id.coverageTextView;
                        TextView coverageTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.coverageTextView);
                        if (coverageTextView != null) {
                            missingId = R.id.dataLabel;
                            TextView dataLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dataLabel);
                            if (dataLabel != null) {
                                missingId = R.id.dataTextView;
                                TextView dataTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dataTextView);
                                if (dataTextView != null) {
                                    missingId = R.id.esimImageView;
                                    ESimImageView esimImageView = (ESimImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.esimImageView);
                                    if (esimImageView != null) {
                                        missingId = R.id.nameTextView;
                                        TextView nameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameTextView);
                                        if (nameTextView != null) {
                                            missingId = R.id.priceTextView;
                                            TextView priceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.priceTextView);
                                            if (priceTextView != null) {
                                                missingId = R.id.validityLabel;
                                                TextView validityLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.validityLabel);
                                                if (validityLabel != null) {
                                                    missingId = R.id.validityTextView;
                                                    TextView validityTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.validityTextView);
                                                    if (validityTextView != null) {
                                                        // The inflated root is itself the card, so the
                                                        // layout's root element must be a MaterialCardView
                                                        // or this cast fails.
                                                        MaterialCardView card = (MaterialCardView) view;
                                                        ItemEsimBinding binding = new ItemEsimBinding(card, countriesTextView, countryImageView, coverageContainer, coverageLabel, coverageTextView,
                                                                dataLabel, dataTextView, esimImageView, nameTextView, priceTextView, validityLabel, validityTextView);
                                                        return new EsimPackageViewHolder(binding);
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
        // Reached only when some child lookup returned null; getResourceName turns the stored ID
        // into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Counts the raw items list; an empty list makes the RecyclerView show nothing.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /** What a package card reports: a click on the card and on its coverage. */
    public interface ClickHandler {
        void onPackageClick(ESimPackageModel.AvailableESimPackageModel eSimPackageModel);

        void onAvailablePackageClick(ESimPackageModel.AvailableESimPackageModel eSimPackageModel);
    }
}
