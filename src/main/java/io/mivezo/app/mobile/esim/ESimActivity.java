/*
 * Hosts the purchased eSIM screens in a fragment container and picks the fragment from the
 * ESIM_FLOW_KEY extra: ESIM_SUMMARY shows the purchase summary and ESIM_INSTALL shows the
 * installation options. Every intent extra is handed to the fragment as its arguments.
 */
package io.mivezo.app.mobile.esim;

import android.content.Intent;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.mobile.esim.fragment.ESimInstallationOptionsFragment;
import io.mivezo.app.mobile.esim.fragment.PurchasedESimSummaryFragment;
import io.mivezo.domain.config.model.Feature;

import kotlin.jvm.internal.Intrinsics;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.core.ViewBindings;

public final class ESimActivity extends FragmentContainerActivity {
   public final Feature feature;
   public static final int DEFAULT_VALUE;

   public ESimActivity() {
      this.feature = Feature.E_SIM;
   }

   @Override
   public final KClass getFragmentClass() {
      Intent intent = getIntent();
      // A missing intent or a missing key leaves null, which ends in the fail call with no class
      // returned.
      String eSimFlowKey = intent != null ? intent.getStringExtra("ESIM_FLOW_KEY") : null;
      if (eSimFlowKey == null) {
         ViewBindings.fail();
         throw null;
      } else {
         KClass fragmentClass;
         if (Intrinsics.areEqual(eSimFlowKey, "ESIM_SUMMARY")) {
            fragmentClass = Reflection.getOrCreateKotlinClass(PurchasedESimSummaryFragment.class);
         } else {
            // The comparison is exact, so any key other than these two, such as ESIM_PACKAGE_BUY,
            // reaches the fail call.
            if (!Intrinsics.areEqual(eSimFlowKey, "ESIM_INSTALL")) {
               ViewBindings.fail();
               throw null;
            }

            fragmentClass = Reflection.getOrCreateKotlinClass(ESimInstallationOptionsFragment.class);
         }

         return fragmentClass;
      }
   }

   @Override
   public final Bundle getFragmentArgs() {
      return this.getIntent().getExtras();
   }

   @Override
   public final Feature getFeature() {
      return this.feature;
   }

   static {
      DEFAULT_VALUE = 0;
   }
}
