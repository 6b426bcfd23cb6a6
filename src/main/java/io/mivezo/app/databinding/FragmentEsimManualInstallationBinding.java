/*
 * Collects the action bar, two TextViews, the copy MaterialButton and a MaterialCardView from the
 * fragment_esim_manual_installation layout into final fields beside the LinearLayout root. Callers
 * get an instance either from inflate, which inflates the layout and passes it to bind, or by
 * calling bind directly on a view that is already inflated. bind returns only when all five ids
 * resolve; otherwise it throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.R;

/**
 * View binding for the manual eSIM installation: the activation code, its copy button and the copied note (fragment_esim_manual_installation).
 */
public final class FragmentEsimManualInstallationBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView oneClickInstallationError;
   public final TextView installationCode;
   public final MaterialButton copyButton;
   public final MaterialCardView textCopiedCardView;

   /**
    * The two TextView arguments come back to back, so swapping oneClickInstallationError and
    * installationCode still compiles; callers must keep this order.
    */
   public FragmentEsimManualInstallationBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView oneClickInstallationError, TextView installationCode, MaterialButton copyButton, MaterialCardView textCopiedCardView) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.oneClickInstallationError = oneClickInstallationError;
      this.installationCode = installationCode;
      this.copyButton = copyButton;
      this.textCopiedCardView = textCopiedCardView;
   }

   public static FragmentEsimManualInstallationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_esim_manual_installation, parent, false);
      // The view is added before bind runs, so if bind throws, the inflated view is already
      // attached to parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentEsimManualInstallationBinding bind(View view) {
      int id;
      missingId: {
         id = R.id.actionbar;
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.oneClickInstallationError;
         // findChildViewById is generic, so the cast to TextView happens at this assignment. A
         // view of another type under this id throws ClassCastException instead of breaking to the
         // error path.
         TextView oneClickInstallationError = ViewBindings.findChildViewById(view, id);
         if (oneClickInstallationError == null) break missingId;
         id = R.id.installationCode;
         TextView installationCode = ViewBindings.findChildViewById(view, id);
         if (installationCode == null) break missingId;
         id = R.id.copyButton;
         MaterialButton copyButton = ViewBindings.findChildViewById(view, id);
         if (copyButton == null) break missingId;
         id = R.id.textCopiedCardView;
         MaterialCardView textCopiedCardView = ViewBindings.findChildViewById(view, id);
         if (textCopiedCardView == null) break missingId;
         return new FragmentEsimManualInstallationBinding((LinearLayout) view, actionbar, oneClickInstallationError, installationCode, copyButton, textCopiedCardView);
      }
      // Only reached through a break, with id still holding the id that was not found.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
