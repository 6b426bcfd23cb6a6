package io.mivezo.app.settings.language;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.settings.language.fragment.LanguageSettingsFragment;

import app.core.ReflectionHelper;
import app.core.TypeClass;

/**
 * Hosts LanguageSettingsFragment inside the shared fragment container screen.
 */
public final class LanguageSettingsActivity extends FragmentContainerActivity {

    @Override
    public final TypeClass getFragmentClass() {
        return ReflectionHelper.createClassReference(LanguageSettingsFragment.class);
    }

    public LanguageSettingsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;
}
