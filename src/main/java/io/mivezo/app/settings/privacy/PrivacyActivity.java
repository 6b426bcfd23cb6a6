/*
 * Activity whose only behaviour is the getFragmentClass override, which hands the container base
 * PrivacyFragment's Kotlin class; it has no fields beyond a constant.
 */
package io.mivezo.app.settings.privacy;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.settings.privacy.fragment.PrivacyFragment;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PrivacyActivity extends FragmentContainerActivity {

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(PrivacyFragment.class);
    }

    public PrivacyActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
