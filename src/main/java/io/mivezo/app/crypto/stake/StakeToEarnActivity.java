/*
 * Hosts StakeToEarnFragment, a class from this same package since no import names it, and reports
 * the wallet feature through getFeature without reading intent extras.
 */
package io.mivezo.app.crypto.stake;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.domain.config.model.Feature;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class StakeToEarnActivity extends FragmentContainerActivity {

    public final Feature feature = Feature.WALLET;

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(StakeToEarnFragment.class);
    }

    @Override
    public final Feature getFeature() {
        return this.feature;
    }
}
