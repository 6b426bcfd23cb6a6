/*
 * Hosts the forgotten-PIN flow starting at ForgottenPinEnterEmailFragment. On creation it resolves
 * ForgottenPinViewModel through Koin against this activity's own ViewModelStore.
 */
package io.mivezo.app.custody.forgotten;

import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.custody.forgotten.fragment.ForgottenPinEnterEmailFragment;
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel;
import app.core.ViewExtensions;
import app.core.ReflectionHelper;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ForgottenPinActivity extends FragmentContainerActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned view model is not kept in a field. Resolving it after super.onCreate places
        // the instance in this activity's store, and later lookups on that same store get that
        // instance instead of a new one.
        ViewModelStore viewModelStore = this.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = this.getDefaultViewModelCreationExtras();
        GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ForgottenPinViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, AndroidKoinScopeExtKt.getKoinScope(this), null);
    }

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(ForgottenPinEnterEmailFragment.class);
    }
}
