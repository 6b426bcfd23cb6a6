/*
 * Binds the passphrase sign-up screen: inflate builds fragment_account_passphrase and bind walks
 * thirteen nested lookups. The first is the included action bar, which bind wraps in its own
 * LayoutActionbarBinding; then come the two input layouts with their edit texts, five rule labels,
 * the more-info text and two buttons. Because of the nested ifs, each lookup runs only after every
 * earlier one succeeded, and the first failure falls through to a single throw that names it. The
 * finished object just holds the views.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;

/**
 * View binding for the passphrase step of the self-custody sign-up: the two passphrase fields, the list of rules, the more-info link and the create and access buttons.
 */
public final class FragmentAccountPassphraseBinding implements ViewBinding {
   /**
    * The action bar is exposed as a nested binding rather than a plain view, so its own children
    * are reached through it.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextInputLayout passphraseInputLayout;
   public final TextInputEditText passphraseInputEditText;
   public final TextInputLayout confirmInputLayout;
   public final TextInputEditText confirmInputEditText;
   /**
    * minCharactersCheck through specialCharacterCheck are plain TextViews, one per passphrase
    * rule; nothing in this class evaluates the rules.
    */
   public final TextView minCharactersCheck;
   public final TextView uppercaseCheck;
   public final TextView lowercaseCheck;
   public final TextView numberCheck;
   public final TextView specialCharacterCheck;
   public final TextView moreInfo;
   public final MaterialButton createSelfSovereignAccountButton;
   public final MaterialButton accessYourAccountButton;
   public final LinearLayout rootView;

   /**
    * The constructor stores whatever it is given without checks; bind is the path that guarantees
    * every reference is non-null.
    */
   public FragmentAccountPassphraseBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout passphraseInputLayout, TextInputEditText passphraseInputEditText, TextInputLayout confirmInputLayout, TextInputEditText confirmInputEditText, TextView minCharactersCheck, TextView uppercaseCheck, TextView lowercaseCheck, TextView numberCheck, TextView specialCharacterCheck, TextView moreInfo, MaterialButton createSelfSovereignAccountButton, MaterialButton accessYourAccountButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.passphraseInputLayout = passphraseInputLayout;
      this.passphraseInputEditText = passphraseInputEditText;
      this.confirmInputLayout = confirmInputLayout;
      this.confirmInputEditText = confirmInputEditText;
      this.minCharactersCheck = minCharactersCheck;
      this.uppercaseCheck = uppercaseCheck;
      this.lowercaseCheck = lowercaseCheck;
      this.numberCheck = numberCheck;
      this.specialCharacterCheck = specialCharacterCheck;
      this.moreInfo = moreInfo;
      this.createSelfSovereignAccountButton = createSelfSovereignAccountButton;
      this.accessYourAccountButton = accessYourAccountButton;
   }

   public static FragmentAccountPassphraseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false, so the root takes layout params from parent without
      // being added. The add below happens only when attachToParent is true, and then parent must
      // be non-null.
      View view = inflater.inflate(R.layout.fragment_account_passphrase, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentAccountPassphraseBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      // findChildViewById looks among the children of view, not at view itself, and returns null
      // when no child has the id.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // Any checks on the action bar's own children happen inside LayoutActionbarBinding.bind,
         // before the remaining lookups of this screen.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.passphraseInputLayout;
         TextInputLayout passphraseInputLayout = ViewBindings.findChildViewById(view, id);
         if (passphraseInputLayout != null) {
            id = R.id.passphraseInputEditText;
            TextInputEditText passphraseInputEditText = ViewBindings.findChildViewById(view, id);
            if (passphraseInputEditText != null) {
               id = R.id.confirmInputLayout;
               TextInputLayout confirmInputLayout = ViewBindings.findChildViewById(view, id);
               if (confirmInputLayout != null) {
                  id = R.id.confirmInputEditText;
                  TextInputEditText confirmInputEditText = ViewBindings.findChildViewById(view, id);
                  if (confirmInputEditText != null) {
                     id = R.id.minCharactersCheck;
                     TextView minCharactersCheck = ViewBindings.findChildViewById(view, id);
                     if (minCharactersCheck != null) {
                        id = R.id.uppercaseCheck;
                        TextView uppercaseCheck = ViewBindings.findChildViewById(view, id);
                        if (uppercaseCheck != null) {
                           id = R.id.lowercaseCheck;
                           TextView lowercaseCheck = ViewBindings.findChildViewById(view, id);
                           if (lowercaseCheck != null) {
                              id = R.id.numberCheck;
                              TextView numberCheck = ViewBindings.findChildViewById(view, id);
                              if (numberCheck != null) {
                                 id = R.id.specialCharacterCheck;
                                 TextView specialCharacterCheck = ViewBindings.findChildViewById(view, id);
                                 if (specialCharacterCheck != null) {
                                    id = R.id.moreInfo;
                                    TextView moreInfo = ViewBindings.findChildViewById(view, id);
                                    if (moreInfo != null) {
                                       id = R.id.createSelfSovereignAccountButton;
                                       MaterialButton createSelfSovereignAccountButton = ViewBindings.findChildViewById(view, id);
                                       if (createSelfSovereignAccountButton != null) {
                                          id = R.id.accessYourAccountButton;
                                          MaterialButton accessYourAccountButton = ViewBindings.findChildViewById(view, id);
                                          if (accessYourAccountButton != null) {
                                             // The root is cast to LinearLayout only here, after
                                             // all thirteen children are found. A missing child is
                                             // therefore reported before any ClassCastException
                                             // from a root of another type.
                                             return new FragmentAccountPassphraseBinding((LinearLayout) view, actionbar, passphraseInputLayout, passphraseInputEditText, confirmInputLayout, confirmInputEditText, minCharactersCheck, uppercaseCheck, lowercaseCheck, numberCheck, specialCharacterCheck, moreInfo, createSelfSovereignAccountButton, accessYourAccountButton);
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

      // Reached only through a failed lookup. id was assigned just before that lookup, so it names
      // the first missing child. For example, with both input layouts present but
      // confirmInputEditText absent, id is R.id.confirmInputEditText and the message ends in
      // id/confirmInputEditText.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the LinearLayout root, the same view that was passed to bind.
    */
   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
