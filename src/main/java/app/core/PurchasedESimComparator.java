package app.core;

import io.mivezo.presentation.mobile.model.PurchasedESimModel;

import java.util.Comparator;

public final class PurchasedESimComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped, so active eSIMs come first (the model keeps no validTo date).
        return Boolean.compare(((PurchasedESimModel) second).isActive, ((PurchasedESimModel) first).isActive);
    }
}
