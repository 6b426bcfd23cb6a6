/*
 * Bottom sheet that hosts one of three scan-settings screens in its container, chosen by the flow
 * string in its arguments. bindContent inflates the layout into the sheet's frame and builds the
 * binding, throwing if either required child view is missing. onViewCreated then sets the title
 * and adds the matching child fragment, handing it an action to run on dismissal. onDestroyView
 * clears the binding. An unknown flow string leaves the title unset and the container empty; a
 * missing one goes to the failure helper.
 */
package io.mivezo.app.scan.settings;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsContainerFragment;
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment;

import kotlin.Pair;
import app.core.Helpers;
import app.core.ActionBarBinding;
import kotlin.jvm.internal.Intrinsics;

import io.mivezo.app.databinding.BottomSheetScanForPointsSettingsBinding;

public final class ScanForPointsSettingsBottomSheet extends BaseBottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Set by bindContent and cleared in onDestroyView; onViewCreated returns early while it is
     * null.
     */
    public BottomSheetScanForPointsSettingsBinding binding;

    @Override
    public final void bindContent(LayoutInflater inflater, FrameLayout frameLayout) {
        View view = inflater.inflate(R.layout.bottom_sheet_scan_for_points_settings, frameLayout, false);
        frameLayout.addView(view);
        // id tracks the view being looked up, so the exception below names whichever view was not
        // found; it is switched to the title id before that lookup.
        int id = R.id.scanSettingsContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.scanSettingsContainer);
        if (fragmentContainerView != null) {
            id = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                // The root view is cast to NestedScrollView, so the layout's root must be one.
                this.binding = new BottomSheetScanForPointsSettingsBinding((NestedScrollView) view, fragmentContainerView, textView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold views after they are destroyed while the fragment
        // itself lives on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        BottomSheetScanForPointsSettingsBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        BaseBundle arguments = this.getArguments();
        String flow = null;
        if (arguments != null) {
            flow = arguments.getString("SCAN_SETTING_FLOW_KEY");
        }
        // Missing arguments or a missing key both land here; throw null keeps the method from
        // going on if the helper call returns.
        if (flow == null) {
            app.core.ViewBindings.fail(null, null, 3);
            throw null;
        }
        // Switches on the string's hash and checks equals in each case, so a different string with
        // a colliding hash still falls out through break.
        int hashCode = flow.hashCode();
        View titleView = binding.title;
        switch (hashCode) {
            default: {
                break;
            }
            case 931890204: {
                if (!flow.equals("CUSTOM_SETTING_SELECTOR")) break;
                ((TextView) titleView).setText(getString(R.string.scan_for_points_custom_settings_toolbar));
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // The custom and smart selectors differ only in the first flag; closing either
                // closes the sheet.
                transaction.add(R.id.scanSettingsContainer,
                        ScanForPointsScanSettingsSelectorContainerFragment.Companion.newInstance(true, false,
                        new CustomScanSettingsDismissAction(this)));
                // commit schedules the add rather than running it at once, so the child appears
                // when the transaction executes.
                transaction.commit();
                break;
            }
            case 199793892: {
                if (!flow.equals("SMART_SETTING_SELECTOR")) break;
                ((TextView) titleView).setText(getString(R.string.scan_for_points_smart_mode_settings_toolbar));
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.add(R.id.scanSettingsContainer,
                        ScanForPointsScanSettingsSelectorContainerFragment.Companion.newInstance(false, false,
                        new SmartScanSettingsDismissAction(this)));
                transaction.commit();
                break;
            }
            case -676515218: {
                if (!flow.equals("SCAN_SETTING")) break;
                ((TextView) titleView).setText(getString(R.string.scan_for_points_settings_title));
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                ScanForPointsScanSettingsContainerFragment fragment = new ScanForPointsScanSettingsContainerFragment();
                Pair[] pairs = new Pair[1];
                Boolean hasToolbar = Boolean.FALSE;
                // The child is told it has no toolbar; the sheet's own title view shows the
                // heading above it.
                pairs[0] = new Pair<>("HAS_TOOLBAR_ARG_KEY", hasToolbar);
                fragment.setArguments(BundleKt.bundleOf(pairs));
                // The dismiss action is set on the instance after construction, unlike the
                // selectors, which get theirs through newInstance.
                fragment.onDismissed = new ScanSettingsDismissAction(this);
                transaction.add(R.id.scanSettingsContainer, fragment);
                transaction.commit();
            }
        }
    }

    public static final class Companion {}
}
