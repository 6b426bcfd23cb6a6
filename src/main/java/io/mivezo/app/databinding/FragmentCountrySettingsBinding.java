/*
 * Binds the country settings layout into typed fields, built either by inflate from the layout
 * resource or by bind over an existing tree. bind checks five children in turn and throws a
 * NullPointerException naming the first one missing. The action bar is kept as its own nested
 * binding.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;

/**
 * View binding for the country settings screen: the action bar, the country dropdown, the disclaimer and the done button.
 */
public final class FragmentCountrySettingsBinding implements ViewBinding {
   /**
    * Top-level view of the layout, cast to LinearLayout at the end of bind and returned by
    * getRoot.
    */
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextInputLayout countryDropDownLayout;
   public final MaterialAutoCompleteTextView countryDropDown;
   public final TextView disclaimer;
   public final MaterialButton doneButton;

   /**
    * Stores the given references without checking them.
    */
   public FragmentCountrySettingsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout countryDropDownLayout,
         MaterialAutoCompleteTextView countryDropDown, TextView disclaimer, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.countryDropDownLayout = countryDropDownLayout;
      this.countryDropDown = countryDropDown;
      this.disclaimer = disclaimer;
      this.doneButton = doneButton;
   }

   /**
    * Passes attachToRoot false to the inflater and adds the view by hand afterward, so a null
    * parent is allowed only when attachToParent is false.
    */
   public static FragmentCountrySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_country_settings, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentCountrySettingsBinding bind(View view) {
      // Holds the id of the last lookup, which is the id missing reports.
      int id;
      id = R.id.actionbar;
      // Kept as a plain view here; LayoutActionbarBinding.bind wraps it only inside the final
      // constructor call, after all five lookups have passed.
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar == null) return missing(view, id);
      id = R.id.countryDropDownLayout;
      TextInputLayout countryDropDownLayout = ViewBindings.findChildViewById(view, id);
      if (countryDropDownLayout == null) return missing(view, id);
      id = R.id.countryDropDown;
      MaterialAutoCompleteTextView countryDropDown = ViewBindings.findChildViewById(view, id);
      if (countryDropDown == null) return missing(view, id);
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(view, id);
      if (disclaimer == null) return missing(view, id);
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
      if (doneButton == null) return missing(view, id);
      // Arguments run left to right, so if the root is of another type the LinearLayout cast fails
      // before the action bar binding is attempted.
      return new FragmentCountrySettingsBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbar), countryDropDownLayout, countryDropDown,
            disclaimer, doneButton);
   }

   /**
    * Always throws; the binding return type exists only so bind can end with return missing(...).
    */
   private static FragmentCountrySettingsBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
