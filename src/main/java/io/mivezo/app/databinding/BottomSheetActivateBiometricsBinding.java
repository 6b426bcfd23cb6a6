/*
 * Binds bottom_sheet_activate_biometrics by finding its two buttons below a LinearLayout root.
 * inflate and bind are the entry points. The constructor only stores the found views.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the sheet that offers biometric log-in after sign-up or log in: the activate and skip buttons.
 */
public final class BottomSheetActivateBiometricsBinding implements ViewBinding {
   public final MaterialButton activateFingerprintButton;
   public final MaterialButton skipButton;
   public final LinearLayout rootView;

   public BottomSheetActivateBiometricsBinding(LinearLayout rootView, MaterialButton activateFingerprintButton, MaterialButton skipButton) {
      this.rootView = rootView;
      this.activateFingerprintButton = activateFingerprintButton;
      this.skipButton = skipButton;
   }

   public static BottomSheetActivateBiometricsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params, and attaching happens explicitly afterwards. So
      // attachToParent true with a null parent throws NullPointerException.
      View view = inflater.inflate(R.layout.bottom_sheet_activate_biometrics, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static BottomSheetActivateBiometricsBinding bind(View view) {
      // The nested checks leave id at the last id tried. If activateFingerprintButton is missing,
      // skipButton is never looked up and the message names activateFingerprintButton. If only
      // skipButton is missing, the message names skipButton.
      int id = R.id.activateFingerprintButton;
      MaterialButton activateFingerprintButton = ViewBindings.findChildViewById(view, id);
      if (activateFingerprintButton != null) {
         id = R.id.skipButton;
         MaterialButton skipButton = ViewBindings.findChildViewById(view, id);
         if (skipButton != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BottomSheetActivateBiometricsBinding((LinearLayout) view, activateFingerprintButton, skipButton);
         }
      }

      // Reached only when one of the two lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
