/*
 * Wraps the inflated scan settings selector layout so callers reach its duration and heartbeat
 * cards, their row containers, the smart mode card and the two buttons through typed fields
 * instead of repeated id lookups. inflate builds the view tree and hands its root to bind, which
 * fetches every child by id and passes them to the private constructor in a fixed order. getRoot
 * then returns that same root. Because the constructor is private, bind is the only way an
 * instance is made.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;

/**
 * View binding for the scan settings selector: the duration card and its rows, the smart mode
 * learn-more card, the heartbeat interval card and its rows, and the save and cancel buttons.
 */
public final class FragmentScanForPointsScanSettingsSelectorContainerBinding implements ViewBinding {
   /**
    * This is the very view passed to bind, cast to LinearLayout, so bind throws ClassCastException
    * if the layout's root is any other type.
    */
   public final LinearLayout rootView;
   public final MaterialCardView durationCard;
   public final LinearLayout durationLinearLayout;
   public final MaterialCardView learnAboutSmartModeCard;
   public final LinearLayout heartbeatIntervalContainer;
   public final MaterialCardView heartbeatsIntervalCard;
   public final LinearLayout heartbeatsLinearLayout;
   public final Button saveSettingsButton;
   public final Button cancelButton;

   private FragmentScanForPointsScanSettingsSelectorContainerBinding(LinearLayout rootView, MaterialCardView durationCard, LinearLayout durationLinearLayout, MaterialCardView learnAboutSmartModeCard, LinearLayout heartbeatIntervalContainer, MaterialCardView heartbeatsIntervalCard, LinearLayout heartbeatsLinearLayout, Button saveSettingsButton, Button cancelButton) {
      this.rootView = rootView;
      this.durationCard = durationCard;
      this.durationLinearLayout = durationLinearLayout;
      this.learnAboutSmartModeCard = learnAboutSmartModeCard;
      this.heartbeatIntervalContainer = heartbeatIntervalContainer;
      this.heartbeatsIntervalCard = heartbeatsIntervalCard;
      this.heartbeatsLinearLayout = heartbeatsLinearLayout;
      this.saveSettingsButton = saveSettingsButton;
      this.cancelButton = cancelButton;
   }

   public static FragmentScanForPointsScanSettingsSelectorContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false makes inflate return the layout's own root rather than
      // parent, and bind needs that root. Passing parent still lets the root get layout parameters
      // generated for that parent.
      View root = inflater.inflate(R.layout.fragment_scan_for_points_scan_settings_selector_container, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentScanForPointsScanSettingsSelectorContainerBinding bind(View view) {
      // Each child is fetched through LayoutCreditTransactionsBinding.required with this root and
      // one id, and the results go to the constructor in its parameter order. Unlike the other
      // bindings here, this method has no null-check chain of its own.
      return new FragmentScanForPointsScanSettingsSelectorContainerBinding((LinearLayout) view,
            LayoutCreditTransactionsBinding.required(view, R.id.durationCard), LayoutCreditTransactionsBinding.required(view, R.id.durationLinearLayout),
            LayoutCreditTransactionsBinding.required(view, R.id.learnAboutSmartModeCard), LayoutCreditTransactionsBinding.required(view, R.id.heartbeatIntervalContainer),
            LayoutCreditTransactionsBinding.required(view, R.id.heartbeatsIntervalCard), LayoutCreditTransactionsBinding.required(view, R.id.heartbeatsLinearLayout),
            LayoutCreditTransactionsBinding.required(view, R.id.saveSettingsButton), LayoutCreditTransactionsBinding.required(view, R.id.cancelButton));
   }

   @Override
   public final LinearLayout getRoot() {
      // Returns the same object bind received and stored, never a new view.
      return this.rootView;
   }
}
