/*
 * Binds the purchased eSIM card layout to typed fields: inflate creates the view detached and
 * passes it to bind, which looks up fourteen children by ID and builds the binding around the
 * root. The lookups share one id variable inside a labelled block; a null result breaks out, and
 * the code after the block turns that id into a resource name and throws NullPointerException.
 * Success returns from inside the block, so the throw is reached only when a child is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mivezo.app.R;
import io.mivezo.app.widget.ESimImageView;

/**
 * View binding for a purchased eSIM's card content inside item_e_sim_info: title, state, image, coverage, usage and other packages (item_e_sim).
 */
public final class ItemESimCardBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView countryImageView;
   public final ConstraintLayout coverageContainer;
   public final TextView coverageTextView;
   public final TextView dataLeftAmount;
   public final ProgressBar dataLeftBar;
   public final TextView eSimPackageState;
   public final TextView eSimPackageTitle;
   /**
    * Project widget type: bind assigns the found view to this type, so a view of a different class
    * under esimImageView throws ClassCastException there.
    */
   public final ESimImageView esimImageView;
   public final TextView expiration;
   public final TextView otherPackagesTextView;
   public final ConstraintLayout packageContainer;
   public final TextView timeLeftAmount;
   public final ProgressBar timeLeftBar;
   public final ConstraintLayout usageInfoContainer;

   /**
    * Stores the views as given without checks; bind is the route that ensures none is null.
    */
   public ItemESimCardBinding(ConstraintLayout rootView, ImageView countryImageView, ConstraintLayout coverageContainer, TextView coverageTextView, TextView dataLeftAmount, ProgressBar dataLeftBar, TextView eSimPackageState, TextView eSimPackageTitle, ESimImageView esimImageView, TextView expiration, TextView otherPackagesTextView, ConstraintLayout packageContainer, TextView timeLeftAmount, ProgressBar timeLeftBar, ConstraintLayout usageInfoContainer) {
      this.rootView = rootView;
      this.countryImageView = countryImageView;
      this.coverageContainer = coverageContainer;
      this.coverageTextView = coverageTextView;
      this.dataLeftAmount = dataLeftAmount;
      this.dataLeftBar = dataLeftBar;
      this.eSimPackageState = eSimPackageState;
      this.eSimPackageTitle = eSimPackageTitle;
      this.esimImageView = esimImageView;
      this.expiration = expiration;
      this.otherPackagesTextView = otherPackagesTextView;
      this.packageContainer = packageContainer;
      this.timeLeftAmount = timeLeftAmount;
      this.timeLeftBar = timeLeftBar;
      this.usageInfoContainer = usageInfoContainer;
   }

   public static ItemESimCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the new row rather than parent, so bind searches and
      // casts the row; the parent still provides layout params.
      View root = inflater.inflate(R.layout.item_e_sim, parent, false);
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemESimCardBinding bind(View view) {
      // Always holds the ID of the lookup in progress, so after a break it names the child that
      // was absent.
      int id;
      // Lookup order decides which ID is reported when several are absent, e.g. with both
      // coverageContainer and timeLeftBar gone, coverageContainer is named because it is checked
      // first.
      missingId: {
         id = R.id.countryImageView;
         ImageView countryImageView = ViewBindings.findChildViewById(view, id);
         if (countryImageView == null) break missingId;
         id = R.id.coverageContainer;
         ConstraintLayout coverageContainer = ViewBindings.findChildViewById(view, id);
         if (coverageContainer == null) break missingId;
         id = R.id.coverageTextView;
         TextView coverageTextView = ViewBindings.findChildViewById(view, id);
         if (coverageTextView == null) break missingId;
         id = R.id.dataLeftAmount;
         TextView dataLeftAmount = ViewBindings.findChildViewById(view, id);
         if (dataLeftAmount == null) break missingId;
         id = R.id.dataLeftBar;
         ProgressBar dataLeftBar = ViewBindings.findChildViewById(view, id);
         if (dataLeftBar == null) break missingId;
         id = R.id.eSimPackageState;
         TextView eSimPackageState = ViewBindings.findChildViewById(view, id);
         if (eSimPackageState == null) break missingId;
         id = R.id.eSimPackageTitle;
         TextView eSimPackageTitle = ViewBindings.findChildViewById(view, id);
         if (eSimPackageTitle == null) break missingId;
         id = R.id.esimImageView;
         ESimImageView esimImageView = ViewBindings.findChildViewById(view, id);
         if (esimImageView == null) break missingId;
         id = R.id.expiration;
         TextView expiration = ViewBindings.findChildViewById(view, id);
         if (expiration == null) break missingId;
         id = R.id.otherPackagesTextView;
         TextView otherPackagesTextView = ViewBindings.findChildViewById(view, id);
         if (otherPackagesTextView == null) break missingId;
         id = R.id.packageContainer;
         ConstraintLayout packageContainer = ViewBindings.findChildViewById(view, id);
         if (packageContainer == null) break missingId;
         id = R.id.timeLeftAmount;
         TextView timeLeftAmount = ViewBindings.findChildViewById(view, id);
         if (timeLeftAmount == null) break missingId;
         id = R.id.timeLeftBar;
         ProgressBar timeLeftBar = ViewBindings.findChildViewById(view, id);
         if (timeLeftBar == null) break missingId;
         id = R.id.usageInfoContainer;
         ConstraintLayout usageInfoContainer = ViewBindings.findChildViewById(view, id);
         if (usageInfoContainer == null) break missingId;
         // Reached only after all fourteen lookups succeed; the cast needs the layout's root to be
         // a ConstraintLayout and throws ClassCastException otherwise.
         return new ItemESimCardBinding((ConstraintLayout) view, countryImageView, coverageContainer, coverageTextView, dataLeftAmount, dataLeftBar, eSimPackageState, eSimPackageTitle, esimImageView, expiration, otherPackagesTextView, packageContainer, timeLeftAmount, timeLeftBar, usageInfoContainer);
      }
      // getResourceName gives the ID's full resource name for the message and throws
      // Resources.NotFoundException if the ID is unknown.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the root that bind received, the same view inflate created.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
