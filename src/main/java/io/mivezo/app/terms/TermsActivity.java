package io.mivezo.app.terms;

import android.content.Context;
import android.content.Intent;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.terms.fragment.TermsFragment;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Hosts TermsFragment inside the shared fragment container screen.
 */
public final class TermsActivity extends FragmentContainerActivity {

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(TermsFragment.class);
    }

    public TermsActivity() {}

    public static final int DEFAULT_REQUEST_CODE = 0;

    public static final int zero = 0;

    public static final class Launcher {

        /**
         * Opens the terms screen with a plain intent that carries no extras.
         */
        public static void start(final Context context) {
            context.startActivity(new Intent(context, TermsActivity.class));
        }
    }
}
