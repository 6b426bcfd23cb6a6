/*
 * Hosts the data bundle screens inside a shared fragment container: the base activity asks this
 * class for the fragment class, its arguments and its feature. Launcher.start builds the intent,
 * and whether that intent carries a bundle extra decides which fragment is shown: the purchase
 * fragment or the list fragment.
 */
package io.mivezo.app.mobile.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.mivezo.app.core.FragmentContainerActivity;
import io.mivezo.app.mobile.data.fragment.DataBundlesFragment;
import io.mivezo.app.mobile.data.fragment.buy.BuyDataBundleFragment;
import io.mivezo.domain.config.model.Feature;
import io.mivezo.domain.mobile.model.DataBundle;
import app.core.ReflectionHelper;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DataBundlesActivity extends FragmentContainerActivity {
  public final Feature feature;
  public static final int DEFAULT_VALUE;

  public DataBundlesActivity() {
    this.feature = Feature.NETWORK;
  }

  @Override
  public final KClass getFragmentClass() {
    KClass fragmentClass;
    // Only the presence of the key matters, so an intent from Launcher with a non-null bundle
    // opens the purchase screen, and one without it opens the list.
    if (getIntent().hasExtra("DATA_BUNDLE")) {
      fragmentClass = Reflection.getOrCreateKotlinClass(BuyDataBundleFragment.class);
    } else {
      fragmentClass = Reflection.getOrCreateKotlinClass(DataBundlesFragment.class);
    }

    return fragmentClass;
  }

  @Override
  public final Bundle getFragmentArgs() {
    // All intent extras, HAS_TOOLBAR and DATA_BUNDLE included, become the fragment arguments.
    return getIntent().getExtras();
  }

  @Override
  public final Feature getFeature() {
    return this.feature;
  }

  static {
    DEFAULT_VALUE = 0;
  }

  public static final class Launcher {
    public static void start(Context context, DataBundle dataBundle) {
      Intent intent = new Intent(context, DataBundlesActivity.class);
      intent.putExtra("HAS_TOOLBAR", true);
      if (dataBundle != null) {
        intent.putExtra("DATA_BUNDLE", dataBundle);
      }

      context.startActivity(intent);
    }
  }
}
