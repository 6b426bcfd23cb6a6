package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import io.mivezo.app.custody.forgotten.ForgottenPinActivity;
import io.mivezo.app.custody.login.fragment.LoginFragment;
import io.mivezo.common.app.analytics.Screen;

import kotlin.Pair;

/**
 * One class serves two clicks, chosen by classId. 0 opens the forgotten PIN screen, and any other
 * value shows the language sheet.
 */
public final class LoginClickListener implements View.OnClickListener {
  public final int classId;
  public final LoginFragment fragment;

  @Override
  public final void onClick(View view) {
    int classId = this.classId;
    Fragment fragment = this.fragment;
    switch (classId) {
      case 0: {
        // opens the forgotten PIN flow
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        context.startActivity(new Intent(context, ForgottenPinActivity.class));
        return;
      }
      default: {
        // shows the language sheet for the login screen
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Screen screen = Screen.Login;
        LanguageChooserSheet dialog = new LanguageChooserSheet();
        // The screen is passed under the "SCREEN" key, which the dialog must read with that same
        // key.
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("SCREEN", screen)));
        // Using the child fragment manager ties the dialog's lifecycle to this fragment.
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
        return;
      }
    }
  }

  public LoginClickListener(LoginFragment fragment, int classId) {
    this.classId = classId;
    this.fragment = fragment;
  }
}
