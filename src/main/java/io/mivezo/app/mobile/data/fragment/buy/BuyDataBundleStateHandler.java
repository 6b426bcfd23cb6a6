/*
 * Reacts to each purchase state that the buy data bundle fragment collects from a flow, and
 * updates that fragment's views. An error is tracked and then shown either as a snackbar or, when
 * an error code is present, as a dialog carrying the code and the message. Loading starts the buy
 * button's loading state. Success stops it and replaces the activity's container with the success
 * fragment, passing the bundle. Any other state changes nothing, and every call returns Unit.
 */
package io.mivezo.app.mobile.data.fragment.buy;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import io.mivezo.app.R;
import io.mivezo.common.app.analytics.Screen;
import io.mivezo.domain.mobile.model.DataBundle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import app.core.AddCreditFragment2;
import app.core.AnalyticsService;
import app.core.BuyDataBundleFragmentBinding;
import app.core.CharArrayStringKt;
import app.core.DataBundleKeys;
import app.core.MapBuilder;

public final class BuyDataBundleStateHandler<T> implements FlowCollector {
   public final BuyDataBundleFragment fragment;

   public BuyDataBundleStateHandler(BuyDataBundleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // The cast assumes the flow emits only DataBundleKeys values; any other type would throw
      // ClassCastException here.
      DataBundleKeys state = (DataBundleKeys) value;
      BuyDataBundleFragment fragment = this.fragment;
      if (state instanceof DataBundleKeys.Error) {
         AnalyticsService analytics = fragment.getAnalytics();
         DataBundleKeys.Error error = (DataBundleKeys.Error) state;
         analytics.trackError(error, Screen.BuyDataBundle, null);
         ((BuyDataBundleFragmentBinding) fragment.getBinding()).buyButton.stopLoading();
         String message = error.message;
         String errorCode = error.errorCode;
         // A null code shows the message in a snackbar with duration 0, which is
         // Snackbar.LENGTH_LONG. Any non-null code opens the dialog in the child fragment manager
         // instead.
         if (errorCode == null) {
            Snackbar.make(((BuyDataBundleFragmentBinding) fragment.getBinding()).root, message, 0).show();
         } else {
            AddCreditFragment2 dialog = new AddCreditFragment2();
            dialog.setArguments(MapBuilder.bundleOf(new Pair<>("ERROR_CODE", errorCode), new Pair<>("ERROR_MESSAGE", message)));
            dialog.show(fragment.getChildFragmentManager(), CharArrayStringKt.tagOf(AddCreditFragment2.Companion));
         }
      } else if (Intrinsics.areEqual(state, DataBundleKeys.Loading.INSTANCE)) {
         ((BuyDataBundleFragmentBinding) fragment.getBinding()).buyButton.startLoading();
      } else if (state instanceof DataBundleKeys.Success) {
         ((BuyDataBundleFragmentBinding) fragment.getBinding()).buyButton.stopLoading();
         DataBundle dataBundle = fragment.getDataBundle();
         Bundle args = MapBuilder.bundleOf(new Pair<>("DATA_BUNDLE_EXTRA", dataBundle));
         // The replace uses the activity's manager, not the fragment's child manager, so the
         // success fragment takes the host fragment's place in R.id.container. The commit is
         // scheduled rather than run at once.
         FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
         FragmentTransaction transaction = supportFragmentManager.beginTransaction();
         transaction.setReorderingAllowed(true);
         transaction.replace(R.id.container, BuyBundleSuccessFragment.class, args, null);
         transaction.commit();
      }
      return Unit.INSTANCE;
   }
}
