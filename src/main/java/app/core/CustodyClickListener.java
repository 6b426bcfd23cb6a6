/*
 * A single click listener shared by two views of the custody sign-up fragment, whose behavior is
 * chosen by the action code fixed at construction. Code 0 opens an info bottom sheet whose
 * arguments hold the PIN title and description strings. Any other code starts the terms screen
 * with the fragment's context.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import io.mivezo.app.R;
import io.mivezo.app.custody.signup.fragment.CustodyServiceSignUpFragment;
import io.mivezo.app.terms.TermsActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CustodyClickListener implements View.OnClickListener {
     public final int action;
     public final CustodyServiceSignUpFragment serviceSignUpFragment;
     
     /**
      * The code i selects the branch in onClick, and 0 is the only code with its own case.
      */
     public CustodyClickListener(CustodyServiceSignUpFragment custodyServiceSignUpFragment, int i) {
          this.action = i;
          this.serviceSignUpFragment = custodyServiceSignUpFragment;
     }
     
     @Override
     public void onClick(View view) {
          int action = this.action;
          Fragment fragment = this.serviceSignUpFragment;
          switch (action) {
               case 0:
                    int signUpZero = CustodyServiceSignUpFragment.zero;
                    // Throws if the fragment is null.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    String string = fragment.getString(R.string.create_account_bottom_sheet_pin_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.creat\u2026t_bottom_sheet_pin_title)");
                    String string2 = fragment.getString(R.string.create_account_bottom_sheet_pin_description);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.creat\u2026om_sheet_pin_description)");
                    InfoBottomSheet infoBottomSheet = new InfoBottomSheet();
                    String titleKey = "TITLE_ARGUMENT_KEY";
                    String subtitleKey = "SUBTITLE_ARGUMENT_KEY";
                    // Packs the title and the subtitle under the keys TITLE_ARGUMENT_KEY and
                    // SUBTITLE_ARGUMENT_KEY into the sheet's arguments bundle.
                    Pair[] pairArr = {
                         new Pair(titleKey, string)
                         , new Pair(subtitleKey, string2)
                    };
                    infoBottomSheet.setArguments(BundleKt.bundleOf(pairArr));
                    // Shown on the child fragment manager so the sheet is tied to this fragment,
                    // and tagged with a tag derived from the fragment.
                    infoBottomSheet.show(fragment.getChildFragmentManager(), CharArrayStringKt.tagOf(fragment));
                    break;
               // Every code other than 0 lands here, so a new action needs its own case above
               // default.
               default:
                    int signUpZeroDefault = CustodyServiceSignUpFragment.zero;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    int termsZero = TermsActivity.zero;
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    TermsActivity.Launcher.start(requireContext);
          }
     }
}
