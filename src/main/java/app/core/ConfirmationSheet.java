/*
 * Shows a bottom sheet listing the entries of an eSIM coverage string array passed through
 * fragment arguments. The companion's newInstance packs a set of strings into the arguments.
 * bindContent inflates the layout and resolves its views into the shared binding field, and
 * onViewCreated then reads the array back and fills those views. With more than one entry it shows
 * a global label, a world icon and a list of the entries. With exactly one it shows that entry's
 * name and a drawable looked up by the entry, cropped to a circle. The binding is cleared when the
 * view is destroyed.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.R;
import androidx.core.os.BundleKt;
import com.bumptech.glide.Glide;
import common.DebouncedClickListener;
import kotlin.collections.ArraysKt;
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment;

import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

public final class ConfirmationSheet extends BaseBottomSheetDialogFragment {

    /**
     * Views resolved by bindContent; null until binding succeeds and again after onDestroyView.
     */
    public EsimCoverageBinding binding;

    @Override
    public final void bindContent(LayoutInflater inflater, FrameLayout container) {
        // The layout is inflated without attaching it to the container. Each required child is
        // then looked up in turn, and the binding is built only when all five are found.
        View view = inflater.inflate(R.layout.bottom_sheet_esim_coverage, container, false);
        // Holds the id being looked up, so the first missing view can be reported
        int missingId = R.id.countryImageView;
        ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.countryImageView);
        if (image != null) {
            missingId = R.id.countryNameTextView;
            TextView nameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.countryNameTextView);
            if (nameLabel != null) {
                missingId = R.id.countryNamesRecyclerView;
                RecyclerView namesRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.countryNamesRecyclerView);
                if (namesRecycler != null) {
                    missingId = R.id.coverageLabel;
                    TextView coverageLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.coverageLabel);
                    if (coverageLabel != null) {
                        missingId = R.id.okButton;
                        Button okButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.okButton);
                        if (okButton != null) {
                            binding = new EsimCoverageBinding((NestedScrollView) view, image, nameLabel, namesRecycler, coverageLabel, okButton);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, so missingId names the first absent view. For
        // example, if the first four lookups succeed and okButton is absent, the message names
        // okButton.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to views of the destroyed hierarchy; onViewCreated checks the field
        // for null before using it.
        binding = null; 
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The array is required; a missing argument fails here before any view is touched.
        var countries = requireArguments().getStringArray("ESIM_COVERAGE");
        if (countries == null) {
            ViewBindings.fail("Missing esim coverage argument");
            throw null;
        }

        // Picks the branch: length 2 or more takes the list branch and length 1 the single-entry
        // branch. Length 0 also falls to the else branch and throws there.
        boolean moreThanOneCountry = countries.length > 1;
        var binding = this.binding;
        // If bindContent did not set the binding, no view is filled and no click handler is
        // attached.
        if (binding != null) {
            var namesRecycler = (RecyclerView) binding.countryNamesRecyclerView;
            var nameLabel = binding.countryNameTextView;
            var image = (ImageView) binding.countryImageView;
            if (moreThanOneCountry) {
                nameLabel.setText(R.string.global_label);
                image.setImageResource(R.drawable.ic_world);
                // With nested scrolling off, the enclosing NestedScrollView scrolls the list
                // together with the rest of the sheet.
                namesRecycler.setNestedScrollingEnabled(false);
                var coverage = requireArguments().getStringArray("ESIM_COVERAGE");
                if (coverage == null) {
                    ViewBindings.fail("Missing esim coverage argument");
                    throw null;
                }
                // The adapter receives every entry, including the first, in array order.
                var list = ArraysKt.toList(coverage);
                namesRecycler.setAdapter(new CountryNamesAdapter(list));
                namesRecycler.setHasFixedSize(true);
                ViewExtensions.show(namesRecycler);

            } else {
                // Only an empty array reaches this check, since any longer array either took the
                // list branch or has an element at index 0.
                if (countries.length == 0) {
                    throw new NoSuchElementException("Array is empty.");
                }
                var country = countries[0];
                // The label shows the looked-up name for the entry, while the image below uses the
                // raw entry as a drawable name.
                nameLabel.setText(CountryNameKt.countryName(country));
                // The entry, lowercased with English rules, is resolved to a drawable id in this
                // app's package; for example "FR" looks up drawable "fr". getIdentifier returns 0
                // when no drawable has that name.
                var context = requireContext();
                // the drawable for "do" is named "do_"
                Glide.with(context)
                        .load(context.getResources().getIdentifier(country.toLowerCase(Locale.ENGLISH)
                                .equals("do") ? "do_"
                                : country.toLowerCase(Locale.ENGLISH),
                                "drawable", context.getPackageName()))
                        .circleCrop()
                        .into(image);
                // In the single-entry case the list is hidden; the list branch shows it instead.
                ViewExtensions.gone(namesRecycler);
            }

            var button = (Button) binding.okButton;
            // OK only dismisses the sheet; the lambda returns Unit as the debounced listener's
            // callback type requires.
            button.setOnClickListener(new DebouncedClickListener(v -> {
                dismiss();
                return Unit.INSTANCE;
            }));
        }
    }

    public static final Companion companion = new Companion();
    public static final class Companion {
        /**
         * Copies the set into an array in the set's iteration order and stores it under the key
         * onViewCreated reads. An empty set yields an empty array, which onViewCreated rejects
         * with NoSuchElementException.
         */
        public static ConfirmationSheet newInstance(Set<String> esimCoverage) {
            var fragment = new ConfirmationSheet();
            var args = new Pair[]{new Pair<>("ESIM_COVERAGE", esimCoverage.toArray(new String[0]))};

            fragment.setArguments(BundleKt.bundleOf(args));
            return fragment;
        }
    }
}
