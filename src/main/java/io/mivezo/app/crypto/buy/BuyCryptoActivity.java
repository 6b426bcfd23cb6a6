/*
 * Buy-crypto screen shell, gated by the buy feature, that shows the selection fragment. In
 * onCreate it also resolves the buy view model through Koin in the activity's own view model
 * store. Fragments that look up the activity-scoped model of that class then get this same
 * instance rather than creating their own.
 */
package io.mivezo.app.crypto.buy;

import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.buy.fragment.BuyCryptoSelectionFragment;
import io.mivezo.domain.config.model.Feature;
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel;
import app.core.ReflectionHelper;
import app.core.ViewExtensions;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class BuyCryptoActivity extends FragmentContainerActivity {

    /** The kind the click dispatchers read before starting this screen. */
    public static final int defaultCode = 0;

    @Override
    public Feature getFeature() {
        return Feature.BUY_CRYPTO;
    }

    @Override
    public KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(BuyCryptoSelectionFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // creates the shared view model in this activity's store
        GetViewModelKt.resolveViewModel(
                Reflection.getOrCreateKotlinClass(BuyCryptoViewModel.class),
                getViewModelStore(),
                null,
                getDefaultViewModelCreationExtras(),
                null,
                AndroidKoinScopeExtKt.getKoinScope(this),
                null
        );
    }
}
