/*
 * A ViewModelProvider.Factory that builds a ViewModel by matching the requested class against the
 * given ViewModelInitializer entries and invoking each match with the CreationExtras. The create
 * overload without extras always throws.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.viewmodel.ViewModelInitializer;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // Every initializer whose class equals modelClass is invoked, not only the last one. For
        // example, with two entries for the same class both run and the second one's result is
        // returned.
        ViewModelInitializer<?>[] inits = this.initializers;
        int count = inits.length;

        ViewModel result = null;

        // the last initializer registered for the class wins
        for (int index = 0; index < count; ++index) {
            ViewModelInitializer<?> initializer = inits[index];
            if (Intrinsics.areEqual(initializer.getClazz$lifecycle_viewmodel_release(), modelClass)) {
                Object created = initializer.getInitializer$lifecycle_viewmodel_release().invoke(extras);
                // A result that is not a ViewModel becomes null. If the last match returns one,
                // any earlier successful results are discarded and the exception below is thrown.
                result = (ViewModel) (created instanceof ViewModel ? created : null);
            }
        }

        // Also reached when the initializer array is empty or no entry matches the class.
        if (result == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        } else {
            return result;
        }
    }
}
