/*
 * Wraps the inflated settings layout in one object whose public final fields point at its views,
 * so callers reach each entry without their own lookups. inflate builds the view tree from
 * R.layout.fragment_settings and hands its root to bind. bind looks up every required ID in a
 * fixed order, wraps the action bar in LayoutActionbarBinding and only then calls the constructor.
 * Any missing ID ends the chain at once with a NullPointerException naming that ID, so a binding
 * that exists always holds all twenty views. The fields are never reassigned, and getRoot gives
 * back the root bind was given.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.MaterialCardButton;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the settings screen: the action bar, the scroll view, the account, app and support entries, the seed-words entry of a self-custody account, the log-out button, the app version and the progress overlay.
 */
public final class FragmentSettingsBinding implements ViewBinding {
   /**
    * Holds the binding of the included action bar rather than a plain view; bind creates it from
    * the view found under R.id.actionbar before any other lookup runs.
    */
   public final LayoutActionbarBinding actionbar;
   public final ScrollView scrollView;
   public final MaterialCardButton yourDetailsButton;
   public final MaterialCardButton biometricsButton;
   public final MaterialCardButton languageButton;
   public final MaterialCardButton countryButton;
   public final MaterialCardButton networkConnectionButton;
   public final MaterialCardButton cryptoWalletButton;
   public final MaterialCardButton scanSettingsButton;
   public final TextView yourAccountTitle;
   /**
    * bind treats this entry like every other one: the layout must always contain it, or binding
    * fails, and the binding itself makes no distinction by account.
    */
   public final MaterialCardButton seedWordsButton;
   public final MaterialCardButton termsAndConditionsButton;
   public final MaterialCardButton privacyPolicyButton;
   public final MaterialCardButton faqsButton;
   public final MaterialCardButton emailUsButton;
   public final MaterialCardButton liveChatButton;
   public final MaterialCardButton deleteAccountButton;
   /**
    * logout is a MaterialButton, not a MaterialCardButton like the entries above, so code written
    * against the card-button type does not accept it.
    */
   public final MaterialButton logout;
   public final TextView appVersion;
   public final ProgressComponent progressComponent;
   /**
    * Root of the inflated layout, the same object bind received, cast to FrameLayout; getRoot
    * returns it.
    */
   public final FrameLayout rootView;

   /**
    * Stores the views as given without checking for null; bind is the path that guarantees each
    * argument was found, so a direct caller must supply non-null views itself.
    */
   public FragmentSettingsBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, ScrollView scrollView, MaterialCardButton yourDetailsButton, MaterialCardButton biometricsButton, MaterialCardButton languageButton, MaterialCardButton countryButton, MaterialCardButton networkConnectionButton, MaterialCardButton cryptoWalletButton, MaterialCardButton scanSettingsButton, TextView yourAccountTitle, MaterialCardButton seedWordsButton, MaterialCardButton termsAndConditionsButton, MaterialCardButton privacyPolicyButton, MaterialCardButton faqsButton, MaterialCardButton emailUsButton, MaterialCardButton liveChatButton, MaterialCardButton deleteAccountButton, MaterialButton logout, TextView appVersion, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.scrollView = scrollView;
      this.yourDetailsButton = yourDetailsButton;
      this.biometricsButton = biometricsButton;
      this.languageButton = languageButton;
      this.countryButton = countryButton;
      this.networkConnectionButton = networkConnectionButton;
      this.cryptoWalletButton = cryptoWalletButton;
      this.scanSettingsButton = scanSettingsButton;
      this.yourAccountTitle = yourAccountTitle;
      this.seedWordsButton = seedWordsButton;
      this.termsAndConditionsButton = termsAndConditionsButton;
      this.privacyPolicyButton = privacyPolicyButton;
      this.faqsButton = faqsButton;
      this.emailUsButton = emailUsButton;
      this.liveChatButton = liveChatButton;
      this.deleteAccountButton = deleteAccountButton;
      this.logout = logout;
      this.appVersion = appVersion;
      this.progressComponent = progressComponent;
   }

   /**
    * Creates the view tree and the binding in one step; parent must be non-null when
    * attachToParent is true, since addView is called on it, and may be null when it is false.
    */
   public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params that suit
      // parent while leaving attachment to the caller, and it makes inflate return the layout's
      // own root, which is what bind needs.
      View view = inflater.inflate(R.layout.fragment_settings, parent, false);
      if (attachToParent) {
         // Attaching happens only after inflation; callers whose container attaches the view
         // itself must pass false, or the view would be given a second parent.
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Builds the binding from an already inflated settings root; view must be that root, since
    * every ID is searched beneath it and it is cast to FrameLayout at the end.
    */
   public static FragmentSettingsBinding bind(View view) {
      // Always holds the ID looked up last, which is how the failure path after the nest can name
      // the missing view without knowing which branch failed.
      int id;
      id = R.id.actionbar;
      // findChildViewById searches the views under view and returns null when none carries the ID,
      // which is what each null check below tests.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // The action bar is wrapped as soon as it is found, before the remaining lookups; if a
         // later view is missing, this nested binding is simply discarded.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.scrollView;
         // Each later lookup runs only if every earlier one succeeded: with scrollView missing, no
         // button is searched and id stays at R.id.scrollView for the error.
         ScrollView scrollView = ViewBindings.findChildViewById(view, id);
         if (scrollView != null) {
            id = R.id.yourDetailsButton;
            MaterialCardButton yourDetailsButton = ViewBindings.findChildViewById(view, id);
            if (yourDetailsButton != null) {
               id = R.id.biometricsButton;
               MaterialCardButton biometricsButton = ViewBindings.findChildViewById(view, id);
               if (biometricsButton != null) {
                  id = R.id.languageButton;
                  MaterialCardButton languageButton = ViewBindings.findChildViewById(view, id);
                  if (languageButton != null) {
                     id = R.id.countryButton;
                     MaterialCardButton countryButton = ViewBindings.findChildViewById(view, id);
                     if (countryButton != null) {
                        id = R.id.networkConnectionButton;
                        MaterialCardButton networkConnectionButton = ViewBindings.findChildViewById(view, id);
                        if (networkConnectionButton != null) {
                           id = R.id.cryptoWalletButton;
                           MaterialCardButton cryptoWalletButton = ViewBindings.findChildViewById(view, id);
                           if (cryptoWalletButton != null) {
                              id = R.id.scanSettingsButton;
                              MaterialCardButton scanSettingsButton = ViewBindings.findChildViewById(view, id);
                              if (scanSettingsButton != null) {
                                 id = R.id.yourAccountTitle;
                                 TextView yourAccountTitle = ViewBindings.findChildViewById(view, id);
                                 if (yourAccountTitle != null) {
                                    id = R.id.seedWordsButton;
                                    MaterialCardButton seedWordsButton = ViewBindings.findChildViewById(view, id);
                                    if (seedWordsButton != null) {
                                       id = R.id.termsAndConditionsButton;
                                       MaterialCardButton termsAndConditionsButton = ViewBindings.findChildViewById(view, id);
                                       if (termsAndConditionsButton != null) {
                                          id = R.id.privacyPolicyButton;
                                          MaterialCardButton privacyPolicyButton = ViewBindings.findChildViewById(view, id);
                                          if (privacyPolicyButton != null) {
                                             id = R.id.faqsButton;
                                             MaterialCardButton faqsButton = ViewBindings.findChildViewById(view, id);
                                             if (faqsButton != null) {
                                                id = R.id.emailUsButton;
                                                MaterialCardButton emailUsButton = ViewBindings.findChildViewById(view, id);
                                                if (emailUsButton != null) {
                                                   id = R.id.liveChatButton;
                                                   MaterialCardButton liveChatButton = ViewBindings.findChildViewById(view, id);
                                                   if (liveChatButton != null) {
                                                      id = R.id.deleteAccountButton;
                                                      MaterialCardButton deleteAccountButton = ViewBindings.findChildViewById(view, id);
                                                      if (deleteAccountButton != null) {
                                                         id = R.id.logout;
                                                         MaterialButton logout = ViewBindings.findChildViewById(view, id);
                                                         if (logout != null) {
                                                            id = R.id.appVersion;
                                                            TextView appVersion = ViewBindings.findChildViewById(view, id);
                                                            if (appVersion != null) {
                                                               id = R.id.progressComponent;
                                                               ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                                                               if (progressComponent != null) {
                                                                  // Reached only with all twenty views non-null; the
                                                                  // cast to FrameLayout comes last and throws
                                                                  // ClassCastException if the layout's root is of
                                                                  // another type.
                                                                  return new FragmentSettingsBinding((FrameLayout) view, actionbar, scrollView, yourDetailsButton, biometricsButton, languageButton, countryButton, networkConnectionButton, cryptoWalletButton, scanSettingsButton, yourAccountTitle, seedWordsButton, termsAndConditionsButton, privacyPolicyButton, faqsButton, emailUsButton, liveChatButton, deleteAccountButton, logout, appVersion, progressComponent);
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
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, if deleteAccountButton is absent,
      // the nest falls through with id equal to R.id.deleteAccountButton, and getResourceName
      // turns that ID into the resource's full name for the message.
      String resourceName = view.getResources().getResourceName(id);
      // Throwing here instead of returning null makes a layout that lacks a required view fail
      // during binding rather than at the first use of that field.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Narrows the ViewBinding return type to FrameLayout, so callers can use the root without
    * casting.
    */
   @Override
   public final FrameLayout getRoot() {
      // Returns the stored root, never a new view, so repeated calls give the same object that
      // bind received.
      return this.rootView;
   }
}
