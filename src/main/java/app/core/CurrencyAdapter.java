/*
 * Binds a list of currency strings to a dropdown that uses the currency_dropdown_item layout. The
 * count and item lookups read the stored list directly, so a position outside 0..size-1 throws
 * from List.get.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.ArrayAdapter;

import io.mivezo.app.R;

import java.util.List;

public final class CurrencyAdapter extends ArrayAdapter {
    public final List<String> currencies;

    public CurrencyAdapter(Context context, List<String> list) {
        super(context, R.layout.currency_dropdown_item, list);
        Intrinsics.checkNotNullParameter(list, "currencies");
        this.currencies = list;
    }

    @Override
    public int getCount() {
        return this.currencies.size();
    }

    @Override
    public Object getItem(int i) {
        return this.currencies.get(i);
    }
}
