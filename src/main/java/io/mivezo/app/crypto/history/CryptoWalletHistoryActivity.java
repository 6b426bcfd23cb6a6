/*
 * Wallet history screen shell, gated by the wallet feature: shows the transactions fragment and
 * forwards the launching intent's FILTER_TYPE, or -1 when absent, as its only argument.
 */
package io.mivezo.app.crypto.history;

import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.history.fragment.CryptoWalletTransactionsFragment;
import io.mivezo.domain.config.model.Feature;

import kotlin.Pair;
import app.core.ReflectionHelper;

import androidx.core.os.BundleKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class CryptoWalletHistoryActivity extends FragmentContainerActivity {

    @Override
    public Feature getFeature() {
        return Feature.WALLET;
    }

    @Override
    public KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(CryptoWalletTransactionsFragment.class);
    }

    @Override
    public Bundle getFragmentArgs() {
        // bundleOf builds a one-entry Bundle, so the fragment reads the int back under the same
        // FILTER_TYPE key.
        return BundleKt.bundleOf(
                new Pair("FILTER_TYPE", getIntent().getIntExtra("FILTER_TYPE", -1))
        );
    }
}
