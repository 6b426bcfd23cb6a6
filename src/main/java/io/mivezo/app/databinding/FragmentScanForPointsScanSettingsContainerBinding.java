/*
 * Binds the scan settings container built from fragment_scan_for_points_scan_settings_container,
 * which has no action bar. It holds three ScanModeSelectorComponent cards for default, smart and
 * custom modes, a learn-more card and an update button. bind fetches all five in a single
 * constructor call through LayoutCreditTransactionsBinding.required. The private constructor makes
 * inflate and bind the only entry points.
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
import io.mivezo.app.scan.settings.ScanModeSelectorComponent;

/**
 * View binding for the scan settings container: the default, smart and custom mode cards, the
 * learn-more card and the update button.
 */
public final class FragmentScanForPointsScanSettingsContainerBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * The three mode cards share one type; which mode each stands for is fixed only by its id in
    * the layout.
    */
   public final ScanModeSelectorComponent defaultModeCard;
   public final ScanModeSelectorComponent smartModeCard;
   public final ScanModeSelectorComponent customModeCard;
   public final MaterialCardView learnAboutScanSettingsCard;
   public final Button updateSettingsButton;

   private FragmentScanForPointsScanSettingsContainerBinding(LinearLayout rootView, ScanModeSelectorComponent defaultModeCard, ScanModeSelectorComponent smartModeCard, ScanModeSelectorComponent customModeCard, MaterialCardView learnAboutScanSettingsCard, Button updateSettingsButton) {
      this.rootView = rootView;
      this.defaultModeCard = defaultModeCard;
      this.smartModeCard = smartModeCard;
      this.customModeCard = customModeCard;
      this.learnAboutScanSettingsCard = learnAboutScanSettingsCard;
      this.updateSettingsButton = updateSettingsButton;
   }

   /**
    * parent only supplies layout params while inflating; the root is added through addView only
    * when attachToParent is true, which needs a non-null parent.
    */
   public static FragmentScanForPointsScanSettingsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_scan_for_points_scan_settings_container, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Arguments run left to right, so the LinearLayout cast of the root happens before any child
    * lookup. The cards are then fetched default, smart, custom, followed by the learn-more card
    * and the button.
    */
   public static FragmentScanForPointsScanSettingsContainerBinding bind(View view) {
      return new FragmentScanForPointsScanSettingsContainerBinding((LinearLayout) view,
            LayoutCreditTransactionsBinding.required(view, R.id.defaultModeCard), LayoutCreditTransactionsBinding.required(view, R.id.smartModeCard),
            LayoutCreditTransactionsBinding.required(view, R.id.customModeCard), LayoutCreditTransactionsBinding.required(view, R.id.learnAboutScanSettingsCard),
            LayoutCreditTransactionsBinding.required(view, R.id.updateSettingsButton));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
