/*
 * Single click listener that dispatches on type to one of several screen actions, using target as
 * the owning object and argument as the value captured when the listener was built. The
 * constructor takes target first, then type, then argument, and each case casts both to the types
 * it expects, so a mismatched pairing fails with ClassCastException on click. Types 1 through 8
 * each call back into their adapter, fragment or activity, and any type outside 0 to 8 falls
 * through to the Wi-Fi configuration action at the end. No field changes after construction.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import io.mivezo.app.custody.forgotten.fragment.ForgottenPinVerificationCodeFragment;
import io.mivezo.app.databinding.FragmentWifiConfigurationBinding;
import io.mivezo.app.mobile.adapter.PurchasedESimsAdapter;
import io.mivezo.app.mobile.esim.fragment.ESimPackageDetailFragment;
import io.mivezo.app.scan.bottomsheet.ScanForPointsOverflowBottomSheet;
import io.mivezo.app.scan.map.ScanForPointsMapActivity;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;
import io.mivezo.presentation.mobile.model.ESimPackageModel;
import io.mivezo.presentation.mobile.model.PurchasedESimModel;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object argument;
    public final Object target;
    public ClickHandler(Object object1, int i, Object object2) {
        this.type = i;
        this.target = object1;
        this.argument = object2;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        Object object2 = argument;
        Object object1 = target;
        switch (i) {
            case 0:
                throw new UnsupportedOperationException("library internal: BaseTransientBottomBar.dispatchDismiss");
            // Type 1 hands the captured view binding back to the fragment's bindResendCodeButton.
            case 1: {
                ((ForgottenPinVerificationCodeFragment) object1).bindResendCodeButton((io.mivezo.app.databinding.FragmentForgottenPinVerificationCodeBinding) object2);
                return;
            }
            case 2: {
                // Type 2 looks the clicked process up by the holder's adapter position read at
                // click time, not at bind time, so the lookup follows the item's current place in
                // the list.
                KycProcessAdapter listItemAdapter = (KycProcessAdapter) object1;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) object2;
                // The Intrinsics checks fail fast if either captured object is null, before either
                // is used.
                Intrinsics.checkNotNullParameter(listItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ((Function1) listItemAdapter.onProcessClick).invoke(listItemAdapter.processes.get(holder.getAdapterPosition()));
                return;
            }
            case 3: {
                PurchasedESimsAdapter purchasedESimsAdapter = (PurchasedESimsAdapter) object1;
                PurchasedESimModel purchasedESimModel = (PurchasedESimModel) object2;
                Intrinsics.checkNotNullParameter(purchasedESimsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(purchasedESimModel, "$eSim");
                ESimActionListener clickListener = purchasedESimsAdapter.getListener();
                // The listener is optional; with none set the click is dropped.
                if (clickListener == null) {
                    return;
                }
                clickListener.onESimClick(purchasedESimModel);
                return;
            }
            case 4: {
                EsimPackageAdapter packageAdapter = (EsimPackageAdapter) object1;
                ESimPackageModel.AvailableESimPackageModel availableESimPackageModel = (ESimPackageModel.AvailableESimPackageModel) object2;
                Intrinsics.checkNotNullParameter(packageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(availableESimPackageModel, "$item");
                // Type 4 forwards the captured package straight to the adapter's listener field.
                packageAdapter.listener.onPackageClick(availableESimPackageModel);
                return;
            }
            case 5: {
                ESimPackageDetailFragment eSimPackageDetailFragment = (ESimPackageDetailFragment) object1;
                ESimPackageModel.AvailableESimPackageModel availableESimPackageModel = (ESimPackageModel.AvailableESimPackageModel) object2;
                Intrinsics.checkNotNullParameter(eSimPackageDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(availableESimPackageModel, "$eSimPackage");
                // Type 5 starts payment for the package captured when the listener was made, not
                // one read at click time.
                eSimPackageDetailFragment.onPayButtonClicked(availableESimPackageModel);
                return;
            }
            case 6: {
                ScanForPointsMapActivity scanForPointsMapActivity = (ScanForPointsMapActivity) object1;
                io.mivezo.app.databinding.ActivityScanForPointsMapBinding binding = (io.mivezo.app.databinding.ActivityScanForPointsMapBinding) object2;
                Intrinsics.checkNotNullParameter(scanForPointsMapActivity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_bindButtons");
                // Each click shows a new overflow sheet on the activity's fragment manager, tagged
                // with a string derived from the captured binding.
                new ScanForPointsOverflowBottomSheet().show(scanForPointsMapActivity.getSupportFragmentManager(), CharArrayStringKt.tagOf(binding));
                return;
            }
            case 7: {
                CountryAdapter countryAdapter = (CountryAdapter) object1;
                Country foundCountry = (Country) object2;
                Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(foundCountry, "$foundCountry");
                // Type 7 passes the captured country to the adapter's click callback.
                countryAdapter.onCountryClick.invoke(foundCountry);
                return;
            }
            case 8: {
                MnemonicWordAdapter mnemonicWordAdapter = (MnemonicWordAdapter) object1;
                MnemonicWordViewHolder holder = (MnemonicWordViewHolder) object2;
                Intrinsics.checkNotNullParameter(mnemonicWordAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Picks are accepted only while fewer words are selected than there are indexes;
                // the callback gets the clicked position and the index expected next. E.g. with 3
                // words selected and 12 indexes it passes wordIndexes.get(3), and once 12 are
                // selected clicks do nothing.
                if (mnemonicWordAdapter.selectedWords.size() < mnemonicWordAdapter.wordIndexes.size()) {
                    ((Function2) mnemonicWordAdapter.onWordClick).invoke(Integer.valueOf(holder.getAdapterPosition()), mnemonicWordAdapter.wordIndexes.get(mnemonicWordAdapter.selectedWords.size()));
                    return;
                }
                return;
            }
        }
        // Reached for any type outside 0 to 8; here target is the binding and argument the
        // fragment, the reverse of case 1 and case 6, where the binding is the argument.
        FragmentWifiConfigurationBinding wifiBinding = (FragmentWifiConfigurationBinding) object1;
        WifiConfigurationFragment wifiFragment = (WifiConfigurationFragment) object2;
        // Progress shows before the key generation starts.
        wifiBinding.progressComponent.show();
        wifiFragment.startClientCertProcess();
    }
}
