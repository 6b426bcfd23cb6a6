/*
 * Wraps an ActionBarBinding as a RecyclerView row holder and takes its equality, hash code and
 * string form entirely from that binding, so two holders over the same binding compare equal.
 */
package app.core;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ActionBarBinding binding;

    public CountryViewHolder(ActionBarBinding actionBarBinding) {
        // The binding's root must be a RelativeLayout; any other root type fails this cast with a
        // ClassCastException.
        super((RelativeLayout) actionBarBinding.root);
        this.binding = actionBarBinding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryViewHolder)) {
            return false;
        }
        return Objects.equals(this.binding, ((CountryViewHolder) obj).binding);
    }

    @Override
    public final int hashCode() {
        return this.binding.hashCode();
    }

    @Override
    public final String toString() {
        return "CountryViewHolder(binding=" + this.binding + ')';
    }
}
