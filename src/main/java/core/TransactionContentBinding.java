/*
 * Inflates item_wallet_transaction without attaching it to the parent, checks that the four child
 * views exist, and holds the root and those children as final fields for a row to fill in. getRoot
 * returns the LinearLayout root, so the layout's root must be that type.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.mivezo.app.R;

/** View binding for a wallet transaction row (item_wallet_transaction). */
public final class TransactionContentBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ShapeableImageView logo;
    public final TextView titleTv;
    public final TextView infoTv;
    public final TextView amountTv;

    public TransactionContentBinding(LinearLayout rootLayout, ShapeableImageView logo, TextView titleTv, TextView infoTv, TextView amountTv) {
        this.rootLayout = rootLayout;
        this.logo = logo;
        this.titleTv = titleTv;
        this.infoTv = infoTv;
        this.amountTv = amountTv;
    }

    public static TransactionContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_wallet_transaction, parent, false);
        // Each id is checked before the binding is built, so a layout missing a view fails here
        // with the resource name, instead of later on a null field.
        int[] ids = {R.id.logo, R.id.titleTv, R.id.infoTv, R.id.amountTv};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException here.
        return new TransactionContentBinding((LinearLayout) view, view.findViewById(R.id.logo), view.findViewById(R.id.titleTv),
                view.findViewById(R.id.infoTv), view.findViewById(R.id.amountTv));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
