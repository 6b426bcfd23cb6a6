package app.core;

import io.mivezo.presentation.mobile.model.PurchasedESimModel;

import java.util.Comparator;

public final class PurchasedESimComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped, so this sorts by validTo in descending order, latest expiry
        // first.
        return ViewExtensions.compareValues(((PurchasedESimModel) second).validTo, ((PurchasedESimModel) first).validTo);
    }
}
