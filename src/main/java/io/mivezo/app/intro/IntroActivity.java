package io.mivezo.app.intro;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.intro.fragment.IntroFragment;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Hosts IntroFragment and adds nothing else to the container activity.
 */
public final class IntroActivity extends FragmentContainerActivity {
    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(IntroFragment.class);
    }
}
