/*
 * Shows one bottom sheet layout whose texts, buttons and animation are chosen by a
 * ScanForPointsBottomSheetType passed in the arguments. Factory.newInstance stores the type.
 * bindContent inflates the layout into the base sheet's frame and builds the binding.
 * onViewCreated then reads the type and fills the views for that case. onViewCreated depends on
 * bindContent having set the binding; when the binding is null, each branch leaves the views
 * untouched. The binding lives until onDestroyView clears it. In the SCAN_COMPLETE case the sheet
 * also posts an empty fragment result under SCAN_COMPLETE_REQUEST_CODE.
 */
package io.mivezo.app.scan.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.domain.scan.model.HeartbeatInterval;

import java.io.Serializable;

import kotlin.Pair;

import app.core.BottomSheetClickListener;
import app.core.CameraPreconditions;
import app.core.ScanForPointsBottomSheetBinding;
import app.core.ScanForPointsClickListener;
import app.core.ScanForPointsSettingsClickListener;
import app.core.ScanPermissionClickListener;
import app.core.ViewExtensions;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

public final class ScanForPointsBottomSheet extends BaseBottomSheetDialogFragment {
   public static final int DEFAULT_VALUE;
   /**
    * Set only when every required view is found, and cleared in onDestroyView, so callers copy it
    * into a local and null-check it.
    */
   public ScanForPointsBottomSheetBinding binding;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void bindContent(LayoutInflater inflater, FrameLayout layout) {
      // The layout is inflated with attachToRoot false and then added by hand, so view is the
      // layout's own root rather than the frame.
      View view = inflater.inflate(R.layout.bottom_sheet_scan_for_points, layout, false);
      layout.addView(view);
      // Id of the first child view that could not be found
      int missingId = R.id.image;
      // missingId moves one step ahead of each lookup, so when a lookup returns null it already
      // names that view. For example, if image and negativeButton are found but positiveButton is
      // null, missingId stays at R.id.positiveButton. The image is only checked for presence and
      // is not kept in the binding.
      if ((ImageView) ViewBindings.findChildViewById(view, R.id.image) != null) {
         missingId = R.id.negativeButton;
         Button negativeButton = (Button) ViewBindings.findChildViewById(view, R.id.negativeButton);
         if (negativeButton != null) {
            missingId = R.id.positiveButton;
            Button positiveButton = (Button) ViewBindings.findChildViewById(view, R.id.positiveButton);
            if (positiveButton != null) {
               missingId = R.id.subtitle;
               TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
               if (subtitle != null) {
                  missingId = R.id.textButton;
                  TextView textButton = (TextView) ViewBindings.findChildViewById(view, R.id.textButton);
                  if (textButton != null) {
                     missingId = R.id.tickAnimation;
                     LottieAnimationView tickAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tickAnimation);
                     if (tickAnimation != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                           // The root is cast to NestedScrollView, so a layout with a different
                           // root type throws ClassCastException here.
                           this.binding = new ScanForPointsBottomSheetBinding((NestedScrollView) view, negativeButton, positiveButton, subtitle, textButton, tickAnimation, title);
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup failed; getResourceName supplies the full package:type/entry
      // name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the binding drops the view references once the view is gone; any later code sees
      // null and skips its view updates.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      // A null Bundle skips every branch and reaches the fail call at the end.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // The type is read back as Serializable. Enum constants keep their identity through
         // serialization, so the == checks below match.
         Serializable type = arguments.getSerializable("SCAN_FOR_POINTS_DIALOG_TYPE");
         if (type != null) {
            // Each of the eleven enum constants has exactly one branch here. A branch calls show
            // on each control it uses; controls it leaves alone keep whatever state the layout
            // gives them.
            if (type == ScanForPointsBottomSheetType.WHAT_IS_SCAN_FOR_POINTS_INFO) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  Button positiveButton = binding.positiveButton;
                  ViewExtensions.show(positiveButton);
                  // The same listener class is built with 0 in the notification case and with 2 in
                  // the scanning time case.
                  positiveButton.setOnClickListener(new ScanForPointsClickListener(this, 1));
                  // getString resolves through the fragment's attached context, which is present
                  // while onViewCreated runs.
                  positiveButton.setText(getString(R.string.scan_to_earn_start_scanning_button));
                  binding.title.setText(getString(R.string.scan_to_earn_what_is_scan_to_earn_title));
                  binding.subtitle.setText(getString(R.string.scan_to_earn_what_is_scan_to_earn_description));
               }
            } else if (type == ScanForPointsBottomSheetType.POINTS_INFO) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  binding.title.setText(getString(R.string.scan_for_points_points_title));
                  binding.subtitle.setText(getString(R.string.scan_for_points_data_and_points_description));
               }
            } else if (type == ScanForPointsBottomSheetType.SCANNING_HEARTBEATS_INFO) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  // The heartbeats case and the smart mode case share the title and the settings
                  // button text. They differ only in the description and in the int passed to
                  // ScanForPointsSettingsClickListener, 0 here and 1 there.
                  binding.title.setText(getString(R.string.scan_for_points_scanning_heartbeats_bottom_sheet_title));
                  binding.subtitle.setText(getString(R.string.scan_for_points_scanning_heartbeats_bottom_sheet_description));
                  TextView textButton = binding.textButton;
                  ViewExtensions.show(textButton);
                  textButton.setText(getString(R.string.scan_for_points_bottom_sheet_edit_scan_settings_button));
                  textButton.setOnClickListener(new ScanForPointsSettingsClickListener(this, 0));
               }
            } else if (type == ScanForPointsBottomSheetType.SMART_MODE_INFO) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  binding.title.setText(getString(R.string.scan_for_points_scanning_heartbeats_bottom_sheet_title));
                  binding.subtitle.setText(getString(R.string.scan_for_points_smart_mode_info_bottom_sheet_description));
                  TextView textButton = binding.textButton;
                  ViewExtensions.show(textButton);
                  textButton.setText(getString(R.string.scan_for_points_bottom_sheet_edit_scan_settings_button));
                  textButton.setOnClickListener(new ScanForPointsSettingsClickListener(this, 1));
               }
            } else if (type == ScanForPointsBottomSheetType.REQUEST_NOTIFICATION_PERMISSION) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  Button positiveButton = binding.positiveButton;
                  ViewExtensions.show(positiveButton);
                  positiveButton.setOnClickListener(new ScanForPointsClickListener(this, 0));
                  positiveButton.setText(getString(R.string.ok));
                  binding.title.setText(getString(R.string.scan_to_earn_permissions_enable_notifications_title));
                  binding.subtitle.setText(getString(R.string.scan_to_earn_permissions_enable_notifications_description));
               }
            } else if (type == ScanForPointsBottomSheetType.REQUEST_FINE_LOCATION_PERMISSION) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  Button positiveButton = binding.positiveButton;
                  ViewExtensions.show(positiveButton);
                  // The positive and negative buttons use different listener classes, each given
                  // its own int. The negative button is shown only in this case and in
                  // STOP_SCANNING_CHECK.
                  positiveButton.setOnClickListener(new BottomSheetClickListener(this, 0));
                  positiveButton.setText(getString(R.string.scan_to_earn_permissions_button_allow));
                  ScanPermissionClickListener negativeListener = new ScanPermissionClickListener(this, 0);
                  Button negativeButton = binding.negativeButton;
                  negativeButton.setOnClickListener(negativeListener);
                  negativeButton.setText(getString(R.string.scan_to_earn_permissions_button_do_not_allow));
                  ViewExtensions.show(negativeButton);
                  binding.title.setText(getString(R.string.scan_to_earn_permissions_enable_location_sharing_title));
                  binding.subtitle.setText(getString(R.string.scan_to_earn_permissions_enable_location_sharing_description));
               }
            } else if (type == ScanForPointsBottomSheetType.MISSING_PERMISSIONS) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  // Only the positive button is used here; the negative button and the text button
                  // are left as the layout sets them.
                  ScanPermissionClickListener positiveListener = new ScanPermissionClickListener(this, 2);
                  Button positiveButton = binding.positiveButton;
                  positiveButton.setOnClickListener(positiveListener);
                  positiveButton.setText(getString(R.string.scan_to_earn_permissions_button_continue));
                  ViewExtensions.show(positiveButton);
                  binding.title.setText(getString(R.string.scan_to_earn_permissions_permissions_missing_title));
                  binding.subtitle.setText(getString(R.string.scan_to_earn_permissions_permissions_missing_description));
               }
            } else if (type == ScanForPointsBottomSheetType.STOP_SCANNING_CHECK) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  Button positiveButton = binding.positiveButton;
                  ViewExtensions.show(positiveButton);
                  // BottomSheetClickListener and ScanPermissionClickListener are both built with 1
                  // here, while the fine location case builds both with 0.
                  positiveButton.setOnClickListener(new BottomSheetClickListener(this, 1));
                  positiveButton.setText(getString(R.string.scan_to_earn_stop_scanning_dialog_negative_button));
                  ScanPermissionClickListener negativeListener = new ScanPermissionClickListener(this, 1);
                  Button negativeButton = binding.negativeButton;
                  negativeButton.setOnClickListener(negativeListener);
                  negativeButton.setText(getString(R.string.scan_to_earn_stop_scanning_dialog_positive_button));
                  ViewExtensions.show(negativeButton);
                  binding.title.setText(getString(R.string.scan_to_earn_stop_scanning_dialog_title));
                  // This case has no description, so the subtitle is hidden instead of filled.
                  ViewExtensions.hide(binding.subtitle);
               }
            } else if (type == ScanForPointsBottomSheetType.SCANNING_TIME) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  binding.title.setText(getString(R.string.scan_for_points_scan_time_bottom_sheet_title));
                  // The description is formatted with the seconds of
                  // HeartbeatInterval.SIXTY_SECONDS, boxed to Integer as the format argument, so
                  // the text changes if that enum value changes.
                  binding.subtitle.setText(getString(R.string.scan_for_points_scan_time_bottom_sheet_description,
                        Integer.valueOf(HeartbeatInterval.SIXTY_SECONDS.getSeconds())));
                  TextView textButton = binding.textButton;
                  ViewExtensions.show(textButton);
                  textButton.setText(getString(R.string.scan_for_points_bottom_sheet_edit_scan_settings_button));
                  textButton.setOnClickListener(new ScanForPointsClickListener(this, 2));
               }
            } else if (type == ScanForPointsBottomSheetType.SCAN_COMPLETE) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  LottieAnimationView tickAnimation = binding.tickAnimation;
                  ViewExtensions.show(tickAnimation);
                  // Masking uiMode with 0x30 keeps only the night bits, and only 32 (0x20, night
                  // yes) selects white. Night no and undefined both get purple. requireContext
                  // throws if the fragment is not attached.
                  Context context = this.requireContext();
                  // Night mode uses the white check mark
                  if ((context.getResources().getConfiguration().uiMode & 0x30) == 32) {
                     tickAnimation.setAnimation(R.raw.check_mark_white);
                  } else {
                     tickAnimation.setAnimation(R.raw.check_mark_purple);
                  }
                  binding.title.setText(getString(R.string.scan_for_points_scan_complete_bottom_sheet_title));
                  binding.subtitle.setText(getString(R.string.scan_for_points_scan_complete_bottom_sheet_description));
                  // A listener for SCAN_COMPLETE_REQUEST_CODE on the parent fragment manager
                  // receives this result; the empty Bundle carries no data, only the signal.
                  FragmentKt.setFragmentResult(this, "SCAN_COMPLETE_REQUEST_CODE", new Bundle());
               }
            } else if (type == ScanForPointsBottomSheetType.EMULATOR_DETECTED) {
               ScanForPointsBottomSheetBinding binding = this.binding;
               if (binding != null) {
                  Button positiveButton = binding.positiveButton;
                  ViewExtensions.show(positiveButton);
                  // BottomSheetClickListener is built with 2 only in this case.
                  positiveButton.setOnClickListener(new BottomSheetClickListener(this, 2));
                  positiveButton.setText(getString(R.string.ok));
                  binding.title.setText(getString(R.string.scan_for_points_emulator_detected_error_title));
                  binding.subtitle.setText(getString(R.string.scan_for_points_emulator_detected_error_subtitle));
               }
            }

            // Any non-null type returns here after running its branch.
            return;
         }
      }

      // Reached when there are no arguments or the arguments hold no type, for example a sheet
      // built without Factory.newInstance or given a null type. The fail call and the throw end
      // onViewCreated without a normal return.
      app.core.ViewBindings.fail(null, null, 3);
      throw null;
   }

   public static final class Factory {
      /**
       * The type is stored under the key that onViewCreated reads; a null type leads to the fail
       * path there.
       */
      public static ScanForPointsBottomSheet newInstance(ScanForPointsBottomSheetType type) {
         ScanForPointsBottomSheet sheet = new ScanForPointsBottomSheet();
         sheet.setArguments(BundleKt.bundleOf(new Pair<>("SCAN_FOR_POINTS_DIALOG_TYPE", type)));
         return sheet;
      }
   }

   /**
    * Each constant selects one content setup in onViewCreated. As an enum it is Serializable, so
    * it can be stored in the arguments Bundle.
    */
   public static enum ScanForPointsBottomSheetType {
      REQUEST_FINE_LOCATION_PERMISSION,
      REQUEST_NOTIFICATION_PERMISSION,
      MISSING_PERMISSIONS,
      POINTS_INFO,
      WHAT_IS_SCAN_FOR_POINTS_INFO,
      STOP_SCANNING_CHECK,
      SCANNING_TIME,
      SCAN_COMPLETE,
      EMULATOR_DETECTED,
      SCANNING_HEARTBEATS_INFO,
      SMART_MODE_INFO
   }
}
