/*
 * Activity that names LanguageSettingsFragment, as a Kotlin class, for the
 * FragmentContainerActivity base through its only override, getFragmentClass; it keeps no state of
 * its own.
 */
package io.mivezo.app.settings.language;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.settings.language.fragment.LanguageSettingsFragment;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class LanguageSettingsActivity extends FragmentContainerActivity {

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(LanguageSettingsFragment.class);
    }

    public LanguageSettingsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
