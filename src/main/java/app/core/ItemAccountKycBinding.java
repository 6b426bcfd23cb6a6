/*
 * Binds the views of the account KYC item layout to typed fields. bind looks up each required
 * child by id under the root view, which it casts to a ConstraintLayout, and fails with a
 * NullPointerException naming the first id it cannot find. The root also fills the content layout
 * field, and two required views are only checked for presence and not kept.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

public final class ItemAccountKycBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView accountKycRecyclerView;
    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
    public final ConstraintLayout contentLayout;
    public final MaterialCardView contentCardView;
    public final Button emailButton;
    public final TextView emailDescriptionText;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView verifyIcon;

    /**
     * Stores each view as bind found it; it does no lookups or checks of its own.
     */
    public ItemAccountKycBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout2, MaterialCardView materialCardView, Button button, TextView textView, ShimmerFrameLayout shimmerFrameLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.accountKycRecyclerView = recyclerView;
        this.contentLayout = constraintLayout2;
        this.contentCardView = materialCardView;
        this.emailButton = button;
        this.emailDescriptionText = textView;
        this.shimmerLayout = shimmerFrameLayout;
        this.verifyIcon = imageView;
    }

    public static ItemAccountKycBinding bind(View view) {
        // i always holds the id of the view being looked up, so on any failed lookup the thrown
        // message names that view.
        int i = R.id.accountKycRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.accountKycRecyclerView);
        if (recyclerView != null) {
            // Once the first child is found the root is cast without a check, so a root that is
            // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.contentCardView;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.contentCardView);
            if (materialCardView != null) {
                i = R.id.emailButton;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.emailButton);
                if (button != null) {
                    i = R.id.emailDescriptionText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emailDescriptionText);
                    if (textView != null) {
                        // The label view must exist but is not stored in the binding.
                        i = R.id.label;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.label)) != null) {
                            i = R.id.shimmer;
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer);
                            if (shimmerFrameLayout != null) {
                                i = R.id.shimmerIcon;
                                // Checked for presence only, like the label view.
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.shimmerIcon)) != null) {
                                    i = R.id.verifyIcon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.verifyIcon);
                                    if (imageView != null) {
                                        // The root is passed twice, as both rootView and
                                        // contentLayout.
                                        return new ItemAccountKycBinding(constraintLayout, recyclerView, constraintLayout, materialCardView, button, textView, shimmerFrameLayout, imageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override // app.core.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
