/*
 * Container activity that hosts AddCreditFragment. Launcher.start opens it with no extras, and
 * getFragmentClass tells the base class which fragment to show.
 */
package io.mivezo.app.credit.buy;

import android.content.Context;
import android.content.Intent;

import io.mivezo.app.core.FragmentContainerActivity;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AddCreditActivity extends FragmentContainerActivity {

    public static final class Launcher {

        /**
         * The caller's context starts the activity, so a non-activity context may need extra
         * flags.
         */
        public static void start(Context context) {
            Intent intent = new Intent(context, AddCreditActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(AddCreditFragment.class);
    }
}
