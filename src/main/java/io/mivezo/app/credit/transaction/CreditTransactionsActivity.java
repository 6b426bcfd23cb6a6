/*
 * Hosts a credit transactions list screen: the container base class is given the fragment class to
 * show and an argument bundle built from the launching intent.
 */
package io.mivezo.app.credit.transaction;

import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.credit.transaction.fragment.CreditTransactionsFragment;

import kotlin.Pair;
import app.core.ReflectionHelper;

import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CreditTransactionsActivity extends FragmentContainerActivity {

    @Override
    public KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(CreditTransactionsFragment.class);
    }

    @Override
    public Bundle getFragmentArgs() {
        // Passes the intent's FILTER_TYPE through unchanged; when the launcher set none, the
        // fragment receives -1.
        return BundleKt.bundleOf(
                new Pair("FILTER_TYPE", getIntent().getIntExtra("FILTER_TYPE", -1))
        );
    }
}
