package io.mivezo.app.settings.privacy;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.settings.privacy.fragment.PrivacyFragment;

import app.core.ReflectionHelper;
import app.core.TypeClass;

/**
 * Hosts PrivacyFragment inside the shared fragment container screen.
 */
public final class PrivacyActivity extends FragmentContainerActivity {

    @Override
    public final TypeClass getFragmentClass() {
        return ReflectionHelper.createClassReference(PrivacyFragment.class);
    }

    public PrivacyActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
