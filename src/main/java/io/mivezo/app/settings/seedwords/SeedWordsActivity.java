/*
 * Supplies the screen's fragment through the single getFragmentClass override, converting
 * SeedWordsFragment's Java class into a KClass with Kotlin's Reflection helper; the activity keeps
 * no state of its own.
 */
package io.mivezo.app.settings.seedwords;

import io.mivezo.app.settings.seedwords.fragment.SeedWordsFragment;
import app.core.ReflectionHelper;

import io.mivezo.app.core.FragmentContainerActivity;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Hosts SeedWordsFragment in the shared fragment container screen.
 */
public final class SeedWordsActivity extends FragmentContainerActivity {

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(SeedWordsFragment.class);
    }

    public SeedWordsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
