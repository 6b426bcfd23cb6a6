package io.mivezo.app.crypto.stake;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.domain.config.model.Feature;

import app.core.ReflectionHelper;
import app.core.TypeClass;

/**
 * Hosts StakeToEarnFragment and always reports the WALLET feature through getFeature.
 */
public final class StakeToEarnActivity extends FragmentContainerActivity {

    public final Feature feature = Feature.WALLET;

    @Override
    public final TypeClass getFragmentClass() {
        return ReflectionHelper.createClassReference(StakeToEarnFragment.class);
    }

    @Override
    public final Feature getFeature() {
        return this.feature;
    }
}
