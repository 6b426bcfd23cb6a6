/*
 * Receives either the purchased eSIM model or an error message string.
 */
package app.core;

import io.mivezo.presentation.mobile.model.PurchasedESimModel;

public interface PurchasedESimListener {
    void onESimPurchased(PurchasedESimModel eSim);

    void onESimError(String error);
}
