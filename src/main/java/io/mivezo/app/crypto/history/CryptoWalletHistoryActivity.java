package io.mivezo.app.crypto.history;

import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.history.fragment.CryptoWalletTransactionsFragment;
import io.mivezo.domain.config.model.Feature;

import kotlin.Pair;

import app.core.MapBuilder;
import app.core.TypeClass;
import app.core.ReflectionHelper;

public final class CryptoWalletHistoryActivity extends FragmentContainerActivity {

    @Override
    public Feature getFeature() {
        return Feature.WALLET;
    }

    @Override
    public TypeClass getFragmentClass() {
        return ReflectionHelper.typeClassOf(CryptoWalletTransactionsFragment.class);
    }

    @Override
    public Bundle getFragmentArgs() {
        // FILTER_TYPE is forwarded the same way as in CreditTransactionsActivity, with -1 when the
        // extra is absent.
        return MapBuilder.bundleOf(
                new Pair("FILTER_TYPE", getIntent().getIntExtra("FILTER_TYPE", -1))
        );
    }
}
