/*
 * Gathers the views of the buy-crypto selection layout into one object, so a screen can read and
 * update amounts, drop-downs, the quote and the summary without its own lookups. inflate builds
 * the tree and passes the root to bind. bind searches for fourteen children in a fixed order, each
 * search nested in the success of the one before. Two of them, the action bar and the summary, are
 * included layouts; they are wrapped in their own bindings only after every search has passed.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.core.components.ProgressComponent;

import io.mivezo.app.R;

/**
 * View binding for the buy-crypto selection: the fiat amount and currency, the crypto and its quote, the summary and the buy button.
 */
public final class FragmentBuyCryptoSelectionBinding implements ViewBinding {
   /**
    * Root of the layout, cast from the view given to bind; a root that is not a LinearLayout fails
    * with ClassCastException.
    */
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final ProgressComponent progressComponent;
   /**
    * A LinearLayout child found by ID, distinct from the root; bind requires it like every other
    * field.
    */
   public final LinearLayout selectionContainer;
   public final TextInputLayout fiatAmountInputLayout;
   public final TextInputEditText fiatAmountEditText;
   public final TextInputLayout fiatAmountDropdownContainer;
   public final AutoCompleteTextView fiatDropDown;
   /**
    * fiatAmountInputLayoutLarge and fiatAmountEditTextLarge form a second fiat amount pair
    * alongside fiatAmountInputLayout and fiatAmountEditText. bind requires both pairs to be
    * present.
    */
   public final TextInputLayout fiatAmountInputLayoutLarge;
   public final TextInputEditText fiatAmountEditTextLarge;
   public final AutoCompleteTextView cryptoDropDown;
   public final TextInputEditText cryptoAmountEditText;
   public final TextView cryptoQuote;
   /**
    * Nested binding for the included summary layout; bind wraps the summary view only after the
    * buy button is found.
    */
   public final LayoutBuyCryptoSummaryBinding summary;
   public final MaterialButton buyCryptoButton;

   public FragmentBuyCryptoSelectionBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, ProgressComponent progressComponent, LinearLayout selectionContainer, TextInputLayout fiatAmountInputLayout, TextInputEditText fiatAmountEditText, TextInputLayout fiatAmountDropdownContainer, AutoCompleteTextView fiatDropDown, TextInputLayout fiatAmountInputLayoutLarge, TextInputEditText fiatAmountEditTextLarge, AutoCompleteTextView cryptoDropDown, TextInputEditText cryptoAmountEditText, TextView cryptoQuote, LayoutBuyCryptoSummaryBinding summary, MaterialButton buyCryptoButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.progressComponent = progressComponent;
      this.selectionContainer = selectionContainer;
      this.fiatAmountInputLayout = fiatAmountInputLayout;
      this.fiatAmountEditText = fiatAmountEditText;
      this.fiatAmountDropdownContainer = fiatAmountDropdownContainer;
      this.fiatDropDown = fiatDropDown;
      this.fiatAmountInputLayoutLarge = fiatAmountInputLayoutLarge;
      this.fiatAmountEditTextLarge = fiatAmountEditTextLarge;
      this.cryptoDropDown = cryptoDropDown;
      this.cryptoAmountEditText = cryptoAmountEditText;
      this.cryptoQuote = cryptoQuote;
      this.summary = summary;
      this.buyCryptoButton = buyCryptoButton;
   }

   /**
    * Inflates with parent for layout parameters but attaches by hand, so attachToParent true needs
    * a non-null parent.
    */
   public static FragmentBuyCryptoSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_buy_crypto_selection, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Each level reassigns id before its lookup. When any check fails, control drops out of all the
    * nested ifs to the throw with id naming that view. For example, with every view up to
    * cryptoQuote present and summary absent, the message names R.id.summary and buyCryptoButton is
    * not searched.
    */
   public static FragmentBuyCryptoSelectionBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.progressComponent;
         ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
         if (progressComponent != null) {
            id = R.id.selectionContainer;
            LinearLayout selectionContainer = ViewBindings.findChildViewById(view, id);
            if (selectionContainer != null) {
               id = R.id.fiatAmountInputLayout;
               TextInputLayout fiatAmountInputLayout = ViewBindings.findChildViewById(view, id);
               if (fiatAmountInputLayout != null) {
                  id = R.id.fiatAmountEditText;
                  TextInputEditText fiatAmountEditText = ViewBindings.findChildViewById(view, id);
                  if (fiatAmountEditText != null) {
                     id = R.id.fiatAmountDropdownContainer;
                     TextInputLayout fiatAmountDropdownContainer = ViewBindings.findChildViewById(view, id);
                     if (fiatAmountDropdownContainer != null) {
                        id = R.id.fiatDropDown;
                        AutoCompleteTextView fiatDropDown = ViewBindings.findChildViewById(view, id);
                        if (fiatDropDown != null) {
                           id = R.id.fiatAmountInputLayoutLarge;
                           TextInputLayout fiatAmountInputLayoutLarge = ViewBindings.findChildViewById(view, id);
                           if (fiatAmountInputLayoutLarge != null) {
                              id = R.id.fiatAmountEditTextLarge;
                              TextInputEditText fiatAmountEditTextLarge = ViewBindings.findChildViewById(view, id);
                              if (fiatAmountEditTextLarge != null) {
                                 id = R.id.cryptoDropDown;
                                 AutoCompleteTextView cryptoDropDown = ViewBindings.findChildViewById(view, id);
                                 if (cryptoDropDown != null) {
                                    id = R.id.cryptoAmountEditText;
                                    TextInputEditText cryptoAmountEditText = ViewBindings.findChildViewById(view, id);
                                    if (cryptoAmountEditText != null) {
                                       id = R.id.cryptoQuote;
                                       TextView cryptoQuote = ViewBindings.findChildViewById(view, id);
                                       if (cryptoQuote != null) {
                                          id = R.id.summary;
                                          // The summary is fetched as a plain View because it is
                                          // an included layout that gets its own binding at
                                          // construction time.
                                          View summaryView = ViewBindings.findChildViewById(view, id);
                                          if (summaryView != null) {
                                             id = R.id.buyCryptoButton;
                                             MaterialButton buyCryptoButton = ViewBindings.findChildViewById(view, id);
                                             if (buyCryptoButton != null) {
                                                // Both nested bindings are created in this call,
                                                // after the last lookup, so neither is built when
                                                // any view is missing.
                                                return new FragmentBuyCryptoSelectionBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), progressComponent, selectionContainer, fiatAmountInputLayout, fiatAmountEditText, fiatAmountDropdownContainer, fiatDropDown, fiatAmountInputLayoutLarge, fiatAmountEditTextLarge, cryptoDropDown, cryptoAmountEditText, cryptoQuote, LayoutBuyCryptoSummaryBinding.bind(summaryView), buyCryptoButton);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a nested check failed; a successful bind has already returned.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
