package io.mivezo.app.settings.seedwords;

import io.mivezo.app.settings.seedwords.fragment.SeedWordsFragment;

import app.core.BaseFragmentActivity;
import app.core.ReflectionHelper;
import app.core.TypeClass;

/**
 * Hosts SeedWordsFragment, but extends BaseFragmentActivity rather than FragmentContainerActivity.
 */
public final class SeedWordsActivity extends BaseFragmentActivity {

    @Override
    public final TypeClass getFragmentClass() {
        return ReflectionHelper.createClassReference(SeedWordsFragment.class);
    }

    public SeedWordsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
