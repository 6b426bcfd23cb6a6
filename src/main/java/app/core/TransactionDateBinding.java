/*
 * Binds the item_transaction_date layout. inflate creates the view unattached, finds its date text
 * view and fails if that view is absent. The binding then exposes the root LinearLayout and the
 * date view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

public final class TransactionDateBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView dateView;

    public TransactionDateBinding(LinearLayout linearLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.dateView = textView;
    }

    public static TransactionDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the parent only supplies layout params and the caller attaches
        // the view.
        View view = layoutInflater.inflate(R.layout.item_transaction_date, viewGroup, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.date);
        if (textView != null) {
            return new TransactionDateBinding((LinearLayout) view, textView);
        }
        // The message names the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.date)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
