package io.mivezo.app.crypto;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.fragment.CryptoWalletFragment;
import io.mivezo.domain.config.model.Feature;

import app.core.TypeClass;
import app.core.ReflectionHelper;

public final class CryptoWalletActivity extends FragmentContainerActivity {

    @Override
    public Feature getFeature() {
        // Same feature as YourAssetsActivity and CryptoWalletHistoryActivity.
        return Feature.WALLET;
    }

    @Override
    public TypeClass getFragmentClass() {
        return ReflectionHelper.typeClassOf(CryptoWalletFragment.class);
    }
}
