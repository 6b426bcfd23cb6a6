/*
 * Runs the mobile-number step of a KYC process passed under "KYC_PROCESS". Launcher.start puts the
 * process there, getKycProcess reads it back, getFragmentClass picks the add-number or
 * verify-number fragment from its fulfilment status, and onCreate hands it to
 * SmsSwitchKYCViewModel. Each getKycProcess call reads the intent again, and every caller needs
 * the extra present.
 */
package io.mivezo.app.kyc.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.kyc.mobile.fragment.KycAddMobileNumberFragment;
import io.mivezo.app.kyc.mobile.fragment.KycVerifyMobileNumberFragment;
import io.mivezo.domain.kyc.model.KYCProcess;
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel;
import app.core.ViewExtensions;
import app.core.ReflectionHelper;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.core.CharArrayStringKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class KycMobileActivity extends FragmentContainerActivity {

    public final static class Launcher {
        public final static void start(Context context, KYCProcess.ImplementedKYCProcess kycProcess) {
            Intent intent = new Intent(context, KycMobileActivity.class);
            intent.putExtra("KYC_PROCESS", kycProcess);
            context.startActivity(intent);
        }
    }

    @Override
    public final KClass getFragmentClass() {
        Class fragmentClass;
        // The choice goes by ordinal, so it depends on the order of the status enum's constants.
        // Ordinal 1 adds a number, while 3 or 4 verify one; for example, 4 leads to
        // KycVerifyMobileNumberFragment. Ordinals 0, 2 and any above 4 reach the failing branch.
        int ordinal = this.getKycProcess().getFulfilment().status.ordinal();
        if(ordinal == 1) {
            fragmentClass = KycAddMobileNumberFragment.class;
        }
        else {
            if(ordinal != 3 && ordinal != 4) {
                CharArrayStringKt.missingInput();
                throw null;
            }

            fragmentClass = KycVerifyMobileNumberFragment.class;
        }

        return Reflection.getOrCreateKotlinClass(fragmentClass);
    }

    public final KYCProcess.ImplementedKYCProcess getKycProcess() {
        Intent intent = this.getIntent();
        KYCProcess.ImplementedKYCProcess process;
        // Below API 33 only the untyped getParcelableExtra exists, so the typed overload is used
        // from 33 on.
        if(Build.VERSION.SDK_INT < 33) {
            process = intent.getParcelableExtra("KYC_PROCESS");
        }
        else {
            process = intent.getParcelableExtra("KYC_PROCESS", KYCProcess.ImplementedKYCProcess.class);
        }

        // A missing process is never returned as null; this branch does not return.
        if(process == null) {
            CharArrayStringKt.missingInput();
            throw null;
        }

        return process;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore viewModelStore = this.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = this.getDefaultViewModelCreationExtras();
        SmsSwitchKYCViewModel viewModel = (SmsSwitchKYCViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SmsSwitchKYCViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, AndroidKoinScopeExtKt.getKoinScope(this), null);
        // The view model is resolved in this activity's store, so the process is set on the
        // instance that later lookups in that store return.
        viewModel.currentKycProcess = this.getKycProcess();
    }
}
