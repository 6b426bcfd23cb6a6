/*
 * Hosts the eSIM package flows in a fragment container and picks the fragment from the
 * ESIM_FLOW_KEY intent extra. Buy and top-up both show the available packages list, and details
 * shows a single package. All extras pass on as fragment arguments. Launcher.start opens only the
 * top-up flow, passing the eSIM id and a toolbar flag.
 */
package io.mivezo.app.mobile.esim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.mobile.esim.fragment.AvailableESimPackagesFragment;
import io.mivezo.app.mobile.esim.fragment.ESimPackageDetailFragment;
import io.mivezo.domain.config.model.Feature;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.core.ViewBindings;

public final class BuyESimPackageActivity extends FragmentContainerActivity {
   public final Feature feature;
   public static final int DEFAULT_VALUE;

   public BuyESimPackageActivity() {
      this.feature = Feature.E_SIM;
   }

   @Override
   public final KClass getFragmentClass() {
      Intent intent = getIntent();
      // A null intent and a missing key both give null here, which ends in the fail call below, so
      // no fragment class is returned.
      String eSimFlowKey = intent != null ? intent.getStringExtra("ESIM_FLOW_KEY") : null;
      if (eSimFlowKey == null) {
         ViewBindings.fail();
         throw null;
      } else {
         // Each case constant is the hashCode of the string that its equals check confirms, and
         // that check rejects a different key with the same hash. Unknown keys break out to the
         // fail call after the switch.
         switch(eSimFlowKey.hashCode()) {
         case -1516470176:
            if (eSimFlowKey.equals("ESIM_PACKAGE_BUY")) {
               return Reflection.getOrCreateKotlinClass(AvailableESimPackagesFragment.class);
            }
            break;
         case -688099556:
            if (eSimFlowKey.equals("ESIM_PACKAGE_DETAILS")) {
               return Reflection.getOrCreateKotlinClass(ESimPackageDetailFragment.class);
            }
            break;
         case 2107582891:
            if (eSimFlowKey.equals("ESIM_PACKAGE_TOP_UP")) {
               return Reflection.getOrCreateKotlinClass(AvailableESimPackagesFragment.class);
            }
         }

         ViewBindings.fail();
         throw null;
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

   public static final class Launcher {
      public static void start(Context context, String eSimId) {
         Intent intent = new Intent(context, BuyESimPackageActivity.class);
         intent.putExtra("ESIM_FLOW_KEY", "ESIM_PACKAGE_TOP_UP");
         intent.putExtra("ESIM_ID_ARG_KEY", eSimId);
         intent.putExtra("HAS_TOOLBAR", true);
         context.startActivity(intent);
      }
   }
}
