/*
 * Reacts to focus changes for four different fragment screens through a single listener class. The
 * kind value picks the branch, and owner supplies the fragment. Two kinds hide the soft keyboard
 * when focus is lost. The other two react when focus is gained: one scrolls a list to the top and
 * the other collapses the app bar.
 */
package app.core;

import android.view.View;

import io.mivezo.app.core.BaseFeatureFragment;
import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.app.credit.buy.fragment.BuyCreditFragment;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoSelectionFragment;
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment;
import io.mivezo.app.shop.fragment.ShopFragment;

public final class FragmentFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 is BuyCreditFragment, 1 is BuyCryptoSelectionFragment, 2 is AvailableESimPackagesFragment,
     * and any other value is ShopFragment.
     */
    public final int kind;
    public final BaseFeatureFragment owner;

    /**
     * The fragment must be of the type that matches kind. Otherwise the cast in onFocusChange
     * throws ClassCastException.
     */
    public FragmentFocusListener(BaseFeatureFragment baseFeatureFragment, int kind) {
        this.kind = kind;
        this.owner = baseFeatureFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        BaseFeatureFragment baseFeatureFragment;
        switch (this.kind) {
            case 0:
                baseFeatureFragment = (BuyCreditFragment) this.owner;
                int i = BuyCreditFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter(baseFeatureFragment, "this$0");
                // Gaining focus does nothing here. The keyboard is hidden only when the view loses
                // focus.
                if (z) {
                    return;
                }
                FragmentKt.hideKeyboard(baseFeatureFragment);
                return;
            case 1:
                baseFeatureFragment = (BuyCryptoSelectionFragment) this.owner;
                int i2 = BuyCryptoSelectionFragment.defaultIndex;
                Checks.checkNotNullParameter(baseFeatureFragment, "this$0");
                if (z) {
                    return;
                }
                FragmentKt.hideKeyboard(baseFeatureFragment);
                return;
            case 2:
                baseFeatureFragment = (AvailableESimPackagesFragment) this.owner;
                int i3 = AvailableESimPackagesFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter(baseFeatureFragment, "this$0");
                // The reverse of kinds 0 and 1: this branch acts only when focus is gained, and
                // losing focus does nothing.
                if (z) {
                    ((AvailableESimPackagesFragment) baseFeatureFragment).scrollToTop();
                    return;
                }
                return;
            // Catches every kind that is not 0, 1 or 2, so an unexpected value is treated as
            // ShopFragment.
            default:
                baseFeatureFragment = (ShopFragment) this.owner;
                int i4 = ShopFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter(baseFeatureFragment, "this$0");
                if (z) {
                    ((ShopFragment) baseFeatureFragment).collapseAppBar();
                }
        }
    }
}
