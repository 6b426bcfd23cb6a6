/*
 * Container activity for buying credit with a chosen payment provider.
 * PaymentContract.createIntent puts the provider under PAYMENT_PROVIDER_KEY. onCreate reads it
 * back and hands it to a BuyCreditViewModel resolved through Koin, and getFragmentArgs passes the
 * same extras on to BuyCreditFragment. Both methods need extras to be present and do not return
 * normally without them. parseResult turns the result code into a Boolean that is true only for
 * RESULT_OK.
 */
package io.mivezo.app.credit.buy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.credit.buy.fragment.BuyCreditFragment;
import io.mivezo.domain.credit.buy.model.PaymentProvider;
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel;

import kotlin.Pair;
import app.core.ViewExtensions;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import app.core.ViewBindings;
import androidx.activity.ComponentActivity;

public final class BuyCreditActivity extends FragmentContainerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        // The view model comes from this activity's ViewModelStore and Koin scope.
        BuyCreditViewModel viewModel = (BuyCreditViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(BuyCreditViewModel.class),
                viewModelStore, null, defaultViewModelCreationExtras, null,
                AndroidKoinScopeExtKt.getKoinScope(this), null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The class-typed getParcelable exists only from API 33, so older devices use the
            // untyped call and a cast.
            PaymentProvider paymentProvider = (PaymentProvider) (Build.VERSION.SDK_INT < 33
                    ? extras.getParcelable("PAYMENT_PROVIDER_KEY")
                    : (Parcelable) extras.getParcelable("PAYMENT_PROVIDER_KEY", PaymentProvider.class));
            if (paymentProvider != null) {
                viewModel.setPaymentProvider(paymentProvider);
                return;
            }
        }
        // Reached when extras or the provider are missing; the throw after the call ends the
        // method in either case.
        ViewBindings.fail();
        throw null;
    }

    @Override
    public final KClass getFragmentClass() {
        return Reflection.getOrCreateKotlinClass(BuyCreditFragment.class);
    }

    @Override
    public final Bundle getFragmentArgs() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The whole extras bundle, provider included, becomes the fragment's arguments.
            return extras;
        }
        ViewBindings.fail();
        throw null;
    }

    public static final class PaymentContract extends ActivityResultContract<PaymentProvider, Boolean> {

        /**
         * The contract keeps no state, so one shared instance serves every caller.
         */
        public static final PaymentContract instance = new PaymentContract();

        @Override
        public final Intent createIntent(Context context, PaymentProvider paymentProvider) {
            Intent intent = new Intent(context, BuyCreditActivity.class);
            intent.putExtras(BundleKt.bundleOf(new Pair<>("PAYMENT_PROVIDER_KEY", paymentProvider)));
            return intent;
        }

        @Override
        public final Boolean parseResult(int resultCode, Intent intent) {
            // -1 is Activity.RESULT_OK; any other code, such as a cancel, gives false.
            return Boolean.valueOf(resultCode == -1);
        }
    }
}
