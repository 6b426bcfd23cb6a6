/*
 * Wallet screen shell: the container base class reads the feature gate and the fragment class from
 * the two overrides, and launch starts it from any given context.
 */
package io.mivezo.app.crypto;

import android.content.Context;
import android.content.Intent;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.fragment.CryptoWalletFragment;
import io.mivezo.domain.config.model.Feature;
import app.core.ReflectionHelper;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class CryptoWalletActivity extends FragmentContainerActivity {

    @Override
    public Feature getFeature() {
        return Feature.WALLET;
    }

    @Override
    public KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(CryptoWalletFragment.class);
    }

    /** Opens the wallet screen. */
    public static void launch(Context context) {
        // No extras are put on the intent, since this screen overrides no argument bundle.
        context.startActivity(new Intent(context, CryptoWalletActivity.class));
    }
}
