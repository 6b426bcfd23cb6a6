/*
 * One click listener serves several settings rows, and its index chooses the action. Index 0 logs
 * a screen view and opens the Freshchat FAQ screen filtered by tags. Index 1 starts the terms
 * screen. Every other value opens country settings.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;

import io.mivezo.app.R;
import io.mivezo.app.settings.SettingsFragment;
import io.mivezo.app.settings.country.CountrySettingsActivity;
import io.mivezo.app.terms.TermsActivity;
import io.mivezo.domain.config.model.Feature;

import java.util.ArrayList;

public final class SettingsOnClickListener implements View.OnClickListener {
   public final int index;
   public final SettingsFragment settingsFragment;

   @Override
   public final void onClick(View view) {
      final int index = this.index;
      SettingsFragment fragment = this.settingsFragment;
      // Index 2 and any unexpected value fall to default, so the country screen is the catch-all.
      switch(index) {
      case 0:
         fragment.getAnalyticsTracker().logScreenView("FAQs", "FreshChatActivity");
         Context context = fragment.requireContext();
         FaqOptions options = new FaqOptions();
         // Contact-us shows in the app bar and on "not helpful" answers but not on the FAQ screens
         // themselves, and categories appear as a grid.
         options.showContactUsOnAppBar(true);
         options.showFaqCategoriesAsGrid(true);
         options.showContactUsOnFaqScreens(false);
         options.showContactUsOnFaqNotHelpful(true);
         fragment.getViewModel();
         // "account_security" is always present, and one tag is added for each enabled feature.
         // For example, with only WALLET and SCAN enabled the list is ["account_security",
         // "wallet", "scan2earn"].
         ArrayList tags = new ArrayList();
         tags.add("account_security");
         FeatureStore featureStore = FeatureStore.INSTANCE;
         if (featureStore.isFeatureEnabled(Feature.WALLET)) {
            tags.add("wallet");
         }

         if (featureStore.isFeatureEnabled(Feature.MARKETPLACE)) {
            tags.add("marketplace");
         }

         if (featureStore.isFeatureEnabled(Feature.SCAN)) {
            tags.add("scan2earn");
         }

         if (featureStore.isFeatureEnabled(Feature.NETWORK)) {
            tags.add("mobile_wi-fi");
         }

         // Tags filter by FAQ category, under the title taken from profile_faq_title.
         options.filterByTags(tags, fragment.getString(R.string.profile_faq_title), FaqOptions.FilterType.CATEGORY);
         Freshchat.showFAQs(context, options);
         break;
      case 1:
         TermsActivity.Launcher.start(fragment.requireContext());
         break;
      default:
         Context countryContext = fragment.requireContext();
         countryContext.startActivity(new Intent(countryContext, CountrySettingsActivity.class));
      }
   }

   public SettingsOnClickListener(SettingsFragment fragment, int index) {
      this.index = index;
      this.settingsFragment = fragment;
   }
}
