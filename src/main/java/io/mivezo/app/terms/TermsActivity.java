/*
 * Hosts a NavHostFragment instead of a plain fragment and gives it the arguments bundle that
 * NavHostFragment.create builds for the terms navigation graph, so the graph's start destination
 * is what appears.
 */
package io.mivezo.app.terms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import io.mivezo.app.R;
import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.terms.fragment.TermsFragment;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class TermsActivity extends FragmentContainerActivity {

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(NavHostFragment.class);
    }

    /** TermsFragment opens as the start of the terms' graph, in the NavHost its OK looks for. */
    @Override
    public Bundle getFragmentArgs() {
        // A NavHostFragment is created here only so its arguments bundle, which carries the graph
        // id, can be returned; the instance itself is discarded.
        return NavHostFragment.create(R.xml.terms_navigation).getArguments();
    }

    public TermsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;

    public static final int zero = 0;

    public static final class Launcher {

        /**
         * Starts the activity with no extras, since nothing in this class reads intent data.
         */
        public static void start(final Context context) {
            context.startActivity(new Intent(context, TermsActivity.class));
        }
    }
}
