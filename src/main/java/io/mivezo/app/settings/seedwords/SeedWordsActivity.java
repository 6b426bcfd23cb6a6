package io.mivezo.app.settings.seedwords;

import io.mivezo.app.settings.seedwords.fragment.SeedWordsFragment;

import app.core.BaseFragmentActivity;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Hosts SeedWordsFragment, but extends BaseFragmentActivity rather than FragmentContainerActivity.
 */
public final class SeedWordsActivity extends BaseFragmentActivity {

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(SeedWordsFragment.class);
    }

    public SeedWordsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
