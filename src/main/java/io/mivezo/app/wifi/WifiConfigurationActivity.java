/*
 * Container activity for WifiConfigurationFragment that also reports Feature.NETWORK through
 * getFeature, read from the public feature field set at construction.
 */
package io.mivezo.app.wifi;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;
import io.mivezo.domain.config.model.Feature;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class WifiConfigurationActivity extends FragmentContainerActivity {

    /**
     * Public and final, so getFeature and any direct reader see the same constant.
     */
    public final Feature feature = Feature.NETWORK;

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(WifiConfigurationFragment.class);
    }

    @Override
    public final Feature getFeature() {
        return feature;
    }

    public WifiConfigurationActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
