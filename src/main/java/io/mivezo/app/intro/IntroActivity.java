/*
 * Hosts a NavHostFragment whose arguments name the intro navigation graph, so the intro's screens
 * come from that graph.
 */
package io.mivezo.app.intro;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import io.mivezo.app.R;
import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.intro.fragment.IntroFragment;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class IntroActivity extends FragmentContainerActivity {
    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(NavHostFragment.class);
    }

    /** IntroFragment opens as the start of the intro's graph, whose actions its buttons take. */
    @Override
    public Bundle getFragmentArgs() {
        // Only the arguments, which carry the graph resource id, are returned; the NavHostFragment
        // that create builds here is not kept.
        return NavHostFragment.create(R.xml.intro_navigation).getArguments();
    }
}
