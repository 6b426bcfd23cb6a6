/*
 * Shows the user's assets under the wallet feature gate. Launcher.start wraps a SHOW_TOKENS flag
 * in an inner bundle stored as the BUNDLE extra. getFragmentArgs later takes that extra and hands
 * it to the fragment again under the same BUNDLE key, so launching through Launcher is what keeps
 * the arguments present.
 */
package io.mivezo.app.crypto.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.crypto.assets.fragment.YourAssetsFragment;
import io.mivezo.domain.config.model.Feature;

import kotlin.Pair;
import app.core.ReflectionHelper;

import androidx.core.os.BundleKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.core.ViewBindings;

public final class YourAssetsActivity extends FragmentContainerActivity {

    @Override
    public Feature getFeature() {
        return Feature.WALLET;
    }

    @Override
    public KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(YourAssetsFragment.class);
    }

    @Override
    public Bundle getFragmentArgs() {
        Bundle bundleExtra = getIntent().getBundleExtra("BUNDLE");
        // Without the BUNDLE extra the method never returns normally, so starting this activity
        // with a bare intent ends in an exception.
        if (bundleExtra == null) {
            ViewBindings.fail(null, null, 3);
            throw null;
        }
        return BundleKt.bundleOf(
                new Pair("BUNDLE", bundleExtra)
        );
    }

    public static final class Launcher {

        public static void start(Context context, boolean showTokens) {
            final Intent intent = new Intent(context, YourAssetsActivity.class);
            // The flag is nested in its own bundle rather than put directly on the intent because
            // getFragmentArgs forwards only the BUNDLE extra.
            intent.putExtra(
                    "BUNDLE",
                    BundleKt.bundleOf(new Pair("SHOW_TOKENS", showTokens))
            );
            context.startActivity(intent);
        }
    }
}
