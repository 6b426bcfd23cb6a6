/*
 * Wraps the Wi-Fi configuration layout so its connection-type texts, the limited-premium container
 * and its description, the three buttons, the Android 10 panel and the progress overlay are
 * reachable as fields. inflate builds R.layout.fragment_wifi_configuration and passes the root to
 * bind, which checks fourteen IDs in a fixed order and builds the binding only when all are
 * present. Two of them, the action bar and the Android 10 panel, are wrapped in their own bindings
 * as soon as they are found. The first absent ID ends the chain with a NullPointerException naming
 * it.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the Wi-Fi configuration screen: the action bar, one panel per connection type, the premium Wi-Fi button, the Wi-Fi settings button, the Android 10 panel and the progress overlay.
 */
public final class FragmentWifiConfigurationBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * This field and otherNetworkContainer, wifiPublicContainer and miveZoPremiumWifiContainer are
    * bound as TextViews, while wifiPremiumLimitedContainer is a LinearLayout, so only that one can
    * be treated as a view group.
    */
   public final TextView noConnectionContainer;
   public final TextView otherNetworkContainer;
   public final TextView wifiPublicContainer;
   public final LinearLayout wifiPremiumLimitedContainer;
   public final TextView wifiPremiumLimitedDescription;
   public final MaterialButton buyDataButton;
   public final TextView recommendedTitle;
   public final TextView miveZoPremiumWifiContainer;
   public final MaterialButton premiumWifiButton;
   public final MaterialButton connectWifiButton;
   /**
    * A nested binding, not a view: bind wraps the view under R.id.android10Wifi with
    * LayoutAndroid10WifiBinding, so that panel's children are reached through this field.
    */
   public final LayoutAndroid10WifiBinding android10Wifi;
   /**
    * rootLayout is a LinearLayout found by ID beneath the root; it is a different object from
    * rootView, which is the FrameLayout bind received.
    */
   public final LinearLayout rootLayout;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   /**
    * Stores the views unchecked; non-null arguments are guaranteed only when the call comes from
    * bind.
    */
   public FragmentWifiConfigurationBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextView noConnectionContainer, TextView otherNetworkContainer, TextView wifiPublicContainer, LinearLayout wifiPremiumLimitedContainer, TextView wifiPremiumLimitedDescription, MaterialButton buyDataButton, TextView recommendedTitle, TextView miveZoPremiumWifiContainer, MaterialButton premiumWifiButton, MaterialButton connectWifiButton, LayoutAndroid10WifiBinding android10Wifi, LinearLayout rootLayout, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.noConnectionContainer = noConnectionContainer;
      this.otherNetworkContainer = otherNetworkContainer;
      this.wifiPublicContainer = wifiPublicContainer;
      this.wifiPremiumLimitedContainer = wifiPremiumLimitedContainer;
      this.wifiPremiumLimitedDescription = wifiPremiumLimitedDescription;
      this.buyDataButton = buyDataButton;
      this.recommendedTitle = recommendedTitle;
      this.miveZoPremiumWifiContainer = miveZoPremiumWifiContainer;
      this.premiumWifiButton = premiumWifiButton;
      this.connectWifiButton = connectWifiButton;
      this.android10Wifi = android10Wifi;
      this.rootLayout = rootLayout;
      this.progressComponent = progressComponent;
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is called on it.
    */
   public static FragmentWifiConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Not attaching here means inflate returns the layout's root, which bind needs, while parent
      // still supplies layout params.
      View view = inflater.inflate(R.layout.fragment_wifi_configuration, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * view must be the layout's root, since all fourteen IDs are searched beneath it and it is cast
    * to FrameLayout at the end.
    */
   public static FragmentWifiConfigurationBinding bind(View view) {
      // Holds the last ID tried, so the error after the nest names the view that was missing.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.noConnectionContainer;
         TextView noConnectionContainer = ViewBindings.findChildViewById(view, id);
         if (noConnectionContainer != null) {
            id = R.id.otherNetworkContainer;
            TextView otherNetworkContainer = ViewBindings.findChildViewById(view, id);
            if (otherNetworkContainer != null) {
               id = R.id.wifiPublicContainer;
               TextView wifiPublicContainer = ViewBindings.findChildViewById(view, id);
               if (wifiPublicContainer != null) {
                  id = R.id.wifiPremiumLimitedContainer;
                  LinearLayout wifiPremiumLimitedContainer = ViewBindings.findChildViewById(view, id);
                  if (wifiPremiumLimitedContainer != null) {
                     id = R.id.wifiPremiumLimitedDescription;
                     TextView wifiPremiumLimitedDescription = ViewBindings.findChildViewById(view, id);
                     if (wifiPremiumLimitedDescription != null) {
                        id = R.id.buyDataButton;
                        MaterialButton buyDataButton = ViewBindings.findChildViewById(view, id);
                        if (buyDataButton != null) {
                           id = R.id.recommendedTitle;
                           TextView recommendedTitle = ViewBindings.findChildViewById(view, id);
                           if (recommendedTitle != null) {
                              id = R.id.miveZoPremiumWifiContainer;
                              TextView miveZoPremiumWifiContainer = ViewBindings.findChildViewById(view, id);
                              if (miveZoPremiumWifiContainer != null) {
                                 id = R.id.premiumWifiButton;
                                 MaterialButton premiumWifiButton = ViewBindings.findChildViewById(view, id);
                                 if (premiumWifiButton != null) {
                                    id = R.id.connectWifiButton;
                                    MaterialButton connectWifiButton = ViewBindings.findChildViewById(view, id);
                                    if (connectWifiButton != null) {
                                       id = R.id.android10Wifi;
                                       // Looked up as a plain View, since only its ID is known
                                       // here; the nested binding is built from it just below.
                                       View android10WifiView = ViewBindings.findChildViewById(view, id);
                                       if (android10WifiView != null) {
                                          // Built before rootLayout and progressComponent are
                                          // looked up; if either of those is missing, this binding
                                          // and the action bar binding are discarded with the
                                          // other partial results.
                                          LayoutAndroid10WifiBinding android10Wifi = LayoutAndroid10WifiBinding.bind(android10WifiView);
                                          id = R.id.rootLayout;
                                          LinearLayout rootLayout = ViewBindings.findChildViewById(view, id);
                                          if (rootLayout != null) {
                                             id = R.id.progressComponent;
                                             ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                                             if (progressComponent != null) {
                                                // Reached only with all fourteen lookups non-null;
                                                // the cast throws ClassCastException if the layout's
                                                // root is not a FrameLayout.
                                                return new FragmentWifiConfigurationBinding((FrameLayout) view, actionbar, noConnectionContainer, otherNetworkContainer, wifiPublicContainer, wifiPremiumLimitedContainer, wifiPremiumLimitedDescription, buyDataButton, recommendedTitle, miveZoPremiumWifiContainer, premiumWifiButton, connectWifiButton, android10Wifi, rootLayout, progressComponent);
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
      // For example, if the layout lacks R.id.premiumWifiButton, the chain stops there with id
      // equal to that ID, connectWifiButton and the later views are never searched, and
      // getResourceName turns the ID into the resource's full name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Narrows the return type to FrameLayout so callers need no cast.
    */
   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
