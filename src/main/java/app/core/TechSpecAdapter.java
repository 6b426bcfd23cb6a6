/*
 * Shows label and value string pairs in a RecyclerView. onCreateViewHolder inflates item_tech_spec
 * and wraps its two text views in a TechSpecBinding held by a TechSpecViewHolder. onBindViewHolder
 * copies the pair at the bound position into those views.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.R;

import java.util.List;

import kotlin.Pair;

public final class TechSpecAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; positions and item count come straight from this list.
     */
    public final List<Pair<String, String>> techSpecs;

    public TechSpecAdapter(List<Pair<String, String>> list) {
        Intrinsics.checkNotNullParameter(list, "techSpecs");
        this.techSpecs = list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TechSpecViewHolder techSpecViewHolder = (TechSpecViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(techSpecViewHolder, "holder");
        Pair<String, String> pair = this.techSpecs.get(i);
        // The pair's first element is shown as the label and its second as the value.
        String label = pair.a();
        String value = pair.b();
        TechSpecBinding techSpecBinding = techSpecViewHolder.binding;
        techSpecBinding.labelView.setText(label);
        techSpecBinding.valueView.setText(value);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewExtensions.layoutInflater(viewGroup).inflate(R.layout.item_tech_spec, viewGroup, false);
        int i2 = R.id.labelTextView;
        // i2 tracks the id currently looked up, so the exception below names the first view found
        // missing.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.labelTextView);
        if (textView != null) {
            i2 = R.id.valueTextView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.valueTextView);
            if (textView2 != null) {
                // The trailing 1 is the binding's variant code.
                return new TechSpecViewHolder(new TechSpecBinding((ConstraintLayout) inflate, textView, textView2, 1));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final int getItemCount() {
        return this.techSpecs.size();
    }
}
