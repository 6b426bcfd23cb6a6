package io.mivezo.app.credit.buy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.ComponentActivity;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.credit.buy.fragment.BuyCreditFragment;
import io.mivezo.domain.credit.buy.model.PaymentProvider;
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel;

import kotlin.Pair;

import app.core.CommonUtils2;
import app.core.CreationExtras;
import app.core.MapBuilder;
import kotlin.jvm.internal.Reflection;
import app.core.ResultContract;
import kotlin.reflect.KClass;
import app.core.ViewExtensions;
import app.core.ViewHelpers;
import app.core.ViewModelStore;

public final class BuyCreditActivity extends FragmentContainerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        // Resolved against this activity's ViewModelStore, so the instance survives configuration
        // changes.
        BuyCreditViewModel viewModel = (BuyCreditViewModel) CommonUtils2.resolveViewModel(BuyCreditViewModel.class,
                viewModelStore, "viewModelStore", viewModelStore, defaultViewModelCreationExtras, null,
                ViewExtensions.koinScope(this), null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // From API 33 the typed getParcelable overload is used, and the older form below that.
            PaymentProvider paymentProvider = (PaymentProvider) (Build.VERSION.SDK_INT < 33
                    ? extras.getParcelable("PAYMENT_PROVIDER_KEY")
                    : (Parcelable) extras.getParcelable("PAYMENT_PROVIDER_KEY", PaymentProvider.class));
            // The payment provider extra is required. Without it, this path never returns
            // normally.
            if (paymentProvider != null) {
                viewModel.setPaymentProvider(paymentProvider);
                return;
            }
        }
        ViewHelpers.fail(null, null, 3);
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
            // The whole intent extras, including the payment provider, become the fragment's
            // arguments.
            return extras;
        }
        ViewHelpers.fail(null, null, 3);
        throw null;
    }

    /**
     * Launch with a PaymentProvider as input. The result is true only for RESULT_OK.
     */
    public static final class PaymentContract extends ResultContract {

        public static final PaymentContract instance = new PaymentContract();

        @Override
        public final Intent createIntent(ComponentActivity context, Object input) {
            PaymentProvider paymentProvider = (PaymentProvider) input;
            Intent intent = new Intent(context, BuyCreditActivity.class);
            // The key must match the one read in onCreate.
            intent.putExtras(MapBuilder.bundleOf(new Pair<>("PAYMENT_PROVIDER_KEY", paymentProvider)));
            return intent;
        }

        @Override
        public final Boolean parseResult(int resultCode, Intent intent) {
            // -1 is Activity.RESULT_OK. Cancelled or any other code gives false, and the result
            // intent is ignored.
            return Boolean.valueOf(resultCode == -1);
        }
    }
}
