/*
 * Hosts SendCryptoAddressFragment by handing its Kotlin class to the base container activity, and
 * reports the wallet feature through getFeature without reading intent extras.
 */
package io.mivezo.app.crypto.send;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.send.fragment.SendCryptoAddressFragment;
import io.mivezo.domain.config.model.Feature;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SendCryptoActivity extends FragmentContainerActivity {

    public final Feature feature = Feature.WALLET;

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(SendCryptoAddressFragment.class);
    }

    @Override
    public final Feature getFeature() {
        return this.feature;
    }
}
