/*
 * Shows country names in an ArrayAdapter and gives each row a circular flag and a click callback.
 * The adapter's items are only names, so getView maps a row back to its Country with a
 * case-insensitive name search over countries and takes the first match. The flag name is resolved
 * to a drawable resource id and loaded through Glide. Tapping the row calls onCountryClick with
 * that Country.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.mivezo.app.R;
import android.view.LayoutInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CountryAdapter extends ArrayAdapter<String> {

    public static final int NO_FLAG = 0;

    @org.jetbrains.annotations.NotNull
    public final List<Country> countries;

    @org.jetbrains.annotations.NotNull
    public final Function1<Country, Unit> onCountryClick;

    public CountryAdapter(@org.jetbrains.annotations.NotNull
    Context context, @org.jetbrains.annotations.NotNull
    List<Country> countries, @org.jetbrains.annotations.NotNull
    Function1<? super Country, Unit> onCountryClick) {
        super(context, R.layout.item_country_with_flag, countryNames(countries));
        this.countries = countries;
        this.onCountryClick = (Function1<Country, Unit>) onCountryClick;
    }

    /**
     * Copies the names in list order so adapter positions line up with countries;
     * collectionSizeOrDefault sizes the list from the collection and falls back to 10 only for
     * iterables that are not collections.
     */
    private static ArrayList<String> countryNames(List<Country> countries) {
        Iterable<Country> iterable = countries;
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Country country : iterable) {
            list.add(country.getName());
        }
        return list;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final View getView(int position, @org.jetbrains.annotations.Nullable
    View convertView, @org.jetbrains.annotations.NotNull
    ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is offered; both paths then bind the
        // same view.
        if (convertView == null) {
            convertView = (RelativeLayout) ItemViews.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_with_flag, parent, false)).root;
        }
        ItemViews binding = ItemViews.bind(convertView);
        String item = getItem(position);
        if (item != null) {
            ((TextView) binding.label).setText(item);
            Iterator iterator = countries.iterator();
            Object match;
            // Linear scan that ends with match null when no name equals the item ignoring case;
            // for example, item "france" matches a Country named "France".
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!StringsKt.equals(((Country) match).getName(), item, true));
            Country country = (Country) match;
            // When no Country matches, only the label text changes for this row.
            if (country != null) {
                View root = (RelativeLayout) binding.root;
                RequestManager requests = Glide.with(root.getContext());
                Context context = root.getContext();
                String flagName = country.getFlagName();
                Resources resources = context.getResources();
                // Locale.ENGLISH keeps lowercasing independent of the device locale, so a flag
                // name containing "I" does not become a dotless i under a Turkish locale.
                Locale locale = Locale.ENGLISH;
                String lowerName = flagName.toLowerCase(locale);
                // "do" is a reserved word, so that flag's drawable is named "do_".
                requests.load(resources.getIdentifier(Intrinsics.areEqual(lowerName, "do") ? "do_" : lowerName, "drawable", context.getPackageName()))
                        .circleCrop().into((ImageView) binding.image);
                root.setOnClickListener(v -> onCountryClick.invoke(country));
            }
            return convertView;
        }
        return convertView;
    }
}
