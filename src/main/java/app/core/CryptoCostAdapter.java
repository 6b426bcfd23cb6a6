/*
 * RecyclerView adapter that shows a list of strings, one per row, each in a TextView inflated from
 * item_crypto_cost. The constructor copies the given list into its own ArrayList, and the
 * no-argument form starts empty.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.mivezo.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class CryptoCostAdapter extends RecyclerView.Adapter {

    public final ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CryptoCostViewHolder viewHolder = (CryptoCostViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Items are read by position and must be CharSequence, or the cast fails.
        viewHolder.root.textView.setText((CharSequence) this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the layout root must
        // be a TextView or the cast fails.
        View inflate = ViewExtensions.layoutInflater(parent).inflate(R.layout.item_crypto_cost, parent, false);
        if (inflate != null) {
            return new CryptoCostViewHolder(new TextViewRootHolder((TextView) inflate));
        }
        throw new NullPointerException("rootView");
    }

    public CryptoCostAdapter() {
        this(EmptyList.INSTANCE);
    }

    public CryptoCostAdapter(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = new ArrayList();
        this.items.addAll((Collection) list);
    }
}
