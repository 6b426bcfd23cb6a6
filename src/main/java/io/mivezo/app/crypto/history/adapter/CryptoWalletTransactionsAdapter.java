/*
 * Feeds a RecyclerView with wallet transactions grouped under day headings. updateItems turns a
 * flat transaction list into an interleaved list of date and content items held in items.
 * getItemViewType maps each to 0 or 1, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it, choosing the logo by asset and the title, counterparty and amount
 * text by transaction type. The type codes in getItemViewType and onCreateViewHolder must stay in
 * step, and every bind casts the item back to the class its holder expects.
 */
package io.mivezo.app.crypto.history.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import io.mivezo.app.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.NoWhenBranchMatchedException;
import app.core.Asset2;
import app.core.CardanoUtxo;
import app.core.TransactionAmount;
import core.TransactionContentBinding;
import app.core.TransactionDateBinding;
import app.core.ViewBindings;
import app.core.ViewExtensions;
import core.WalletTransaction;
import java.util.Collection;

public final class CryptoWalletTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds DateItem and ContentItem objects in display order; the list is raw-typed, so every
     * read casts to CryptoWalletListItem.
     */
    public final ArrayList items = new ArrayList();

    public final void clearItems() {
        ArrayList arrayList = this.items;
        // The size is taken before clear so the removal notice covers the old rows; with an empty
        // list it reports a zero-length range.
        int size = arrayList.size();
        arrayList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // 0 and 1 here are the codes onCreateViewHolder switches on; any other subclass throws.
        CryptoWalletListItem item = (CryptoWalletListItem) this.items.get(i);
        if (item instanceof CryptoWalletListItem.ContentItem) {
            return 1;
        }
        if (!(item instanceof CryptoWalletListItem.DateItem)) {
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateItems(List<WalletTransaction> list) {
        // Presized to the input; every transaction becomes exactly one ContentItem.
        ArrayList arrayList = new ArrayList(list.size());
        for (WalletTransaction walletTransaction : list) {
            arrayList.add(new CryptoWalletListItem.ContentItem(walletTransaction));
        }
        // group the items by their formatted day, in order of first appearance
        Map linkedHashMap = new LinkedHashMap();
        // Same-day transactions need not be adjacent: for t1 on day A, t2 on day B and t3 on day
        // A, the map becomes A=[t1, t3], B=[t2], keeping input order inside each day.
        for (Object obj : arrayList) {
            // The timestamp is multiplied by 1000, treating it as seconds for Date's milliseconds,
            // and formatted with the default locale and time zone, so day boundaries follow the
            // device setting.
            String day = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(((CryptoWalletListItem.ContentItem) obj).content.getTimestamp() * 1000));
            Object obj2 = linkedHashMap.get(day);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(day, obj2);
            }
            ((List) obj2).add(obj);
        }
        // each group is preceded by its date item
        List arrayList2 = new ArrayList();
        // The example above yields [Date A, t1, t3, Date B, t2]; an empty input gives an empty
        // list with no headings.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String str = (String) entry.getKey();
            Iterable iterable = (Iterable) entry.getValue();
            arrayList2.add(new CryptoWalletListItem.DateItem(str));
            for (Object row : iterable) {
                arrayList2.add(row);
            }
        }
        // The whole list is replaced in place and a full refresh is sent, since rows may move
        // between groups.
        ArrayList arrayList4 = this.items;
        arrayList4.clear();
        arrayList4.addAll(arrayList2);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Context context = viewHolder.itemView.getContext();
        // Each holder type re-checks that the item at its position has the matching class; a
        // mismatch never returns normally.
        if (viewHolder instanceof ContentViewHolder) {
            CryptoWalletListItem cryptoWalletListItem = (CryptoWalletListItem) this.items.get(i);
            if (!(cryptoWalletListItem instanceof CryptoWalletListItem.ContentItem)) {
                cryptoWalletListItem = null;
            }
            if (cryptoWalletListItem == null) {
                ViewBindings.fail(null, null, 3);
                throw null;
            }
            ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            TransactionContentBinding transactionContentBinding = contentViewHolder.binding;
            TransactionContentBinding transactionContentBinding2 = contentViewHolder.binding;
            ViewExtensions.show(transactionContentBinding2.logo);
            WalletTransaction walletTransaction = ((CryptoWalletListItem.ContentItem) cryptoWalletListItem).content;
            // Only the first amount's asset picks the logo, so getAmounts must not be empty.
            Asset2 asset2 = walletTransaction.getAmounts().get(0).asset;
            boolean z = Objects.equals(asset2, Asset2.AdaAsset.INSTANCE);
            View view = transactionContentBinding2.logo;
            if (z) {
                ShapeableImageView shapeableImageView = (ShapeableImageView) view;
                shapeableImageView.setImageResource(R.drawable.ic_crypto_wallet_cardano_logo);
            } else if (Objects.equals(asset2, Asset2.MiveZoToken.INSTANCE)) {
                ShapeableImageView shapeableImageView3 = (ShapeableImageView) view;
                shapeableImageView3.setImageResource(R.drawable.ic_crypto_wallet_wmt_logo);
            } else {
                ShapeableImageView shapeableImageView5 = (ShapeableImageView) view;
                // Other assets carry their logo as Base64 text, decoded to bytes for Glide; the
                // token drawable shows while loading and on error.
                Glide.with(transactionContentBinding2.rootLayout).load(android.util.Base64.decode(asset2.logo(), android.util.Base64.DEFAULT))
                        .fitCenter().placeholder(R.drawable.ic_token).error(R.drawable.ic_token).into(shapeableImageView5);
            }
            TextView textView = transactionContentBinding.amountTv;
            TextView textView2 = transactionContentBinding.infoTv;
            TextView textView3 = transactionContentBinding.titleTv;
            // Ordinals 0 and 3 fall through to the internal-transfer text below, 1 is received, 2
            // is sent, and any higher ordinal returns leaving the row's texts as they were.
            int ordinal = walletTransaction.getType().ordinal();
            if (ordinal != 0) {
                List<TransactionAmount> list = walletTransaction.getAmounts();
                if (ordinal == 1) {
                    String string = context.getString(R.string.transaction_received_template, new Object[]{tickers(list)});
                    textView3.setText(string);
                    ViewExtensions.show(textView2);
                    // the sender: the first input's address
                    textView2.setText(walletTransaction.getInputs().get(0).address.getBech32Address());
                    // Each amount gets its own line with a plus sign, so a transaction moving two
                    // assets shows two lines.
                    textView.setText(amounts(list, "+ "));
                    return;
                } else if (ordinal != 2) {
                    if (ordinal != 3) {
                        return;
                    }
                } else {
                    String string2 = context.getString(R.string.transaction_sent_template, new Object[]{tickers(list)});
                    textView3.setText(string2);
                    ViewExtensions.show(textView2);
                    // the first output that does not belong to the user
                    Iterator it = walletTransaction.getUtxos().iterator();
                    CardanoUtxo cardanoUtxo;
                    // Scans the UTXOs in order and stops at the first whose isFromUser is false;
                    // if every UTXO is the user's, this throws NoSuchElementException and the bind
                    // fails.
                    do {
                        if (!it.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        cardanoUtxo = (CardanoUtxo) it.next();
                    } while (cardanoUtxo.isFromUser);
                    textView2.setText(cardanoUtxo.address.getBech32Address());
                    textView.setText(amounts(list, "- "));
                    return;
                }
            }
            // Internal branch: no counterparty is shown, and the amount comes from getRawAmount
            // formatted as ADA with a minus sign, not from the listed amounts.
            String string3 = context.getString(R.string.transaction_internal);
            textView3.setText(string3);
            ViewExtensions.hide(textView2);
            textView.setText("- " + Asset2.AdaAsset.INSTANCE.formatWithSymbol(walletTransaction.getRawAmount()));
            return;
        }
        // Date rows only set the heading text built in updateItems.
        if (viewHolder instanceof DateViewHolder) {
            CryptoWalletListItem cryptoWalletListItem2 = (CryptoWalletListItem) this.items.get(i);
            if (!(cryptoWalletListItem2 instanceof CryptoWalletListItem.DateItem)) {
                cryptoWalletListItem2 = null;
            }
            if (cryptoWalletListItem2 == null) {
                ViewBindings.fail(null, null, 3);
                throw null;
            }
            ((DateViewHolder) viewHolder).binding.dateView.setText(((CryptoWalletListItem.DateItem) cryptoWalletListItem2).date);
            return;
        }
        // A holder of any other class never returns normally.
        ViewBindings.fail(null, null, 3);
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder contentViewHolder;
        // 0 and 1 mirror getItemViewType; any other code never returns normally.
        if (i == 0) {
            contentViewHolder = new DateViewHolder(TransactionDateBinding.inflate(ViewExtensions.layoutInflater(viewGroup), viewGroup));
        } else if (i == 1) {
            contentViewHolder = new ContentViewHolder(TransactionContentBinding.inflate(ViewExtensions.layoutInflater(viewGroup), viewGroup));
        } else {
            ViewBindings.fail(null, null, 3);
            throw null;
        }
        return contentViewHolder;
    }

    /** The tickers of the moved assets, for the row's title: "ADA, WMT". */
    private static String tickers(List<TransactionAmount> list) {
        // Tickers are joined in list order; an empty list yields an empty string.
        return list.stream().map(amount -> amount.asset.displayTicker()).collect(Collectors.joining(", "));
    }

    /** One line per moved asset, with its sign: "+ 5 ADA". */
    private static String amounts(List<TransactionAmount> list, String sign) {
        // The same sign prefixes every line; an empty list yields an empty string.
        return list.stream().map(amount -> sign + amount.asset.formatWithSymbol(amount.quantity)).collect(Collectors.joining("\n"));
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the logo and text views; the binding's root
     * layout is the item view that gets recycled.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final TransactionContentBinding binding;

        public ContentViewHolder(TransactionContentBinding transactionContentBinding) {
            super(transactionContentBinding.rootLayout);
            this.binding = transactionContentBinding;
        }
    }

    /**
     * Same pattern for the heading row, whose binding exposes the dateView text.
     */
    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final TransactionDateBinding binding;

        public DateViewHolder(TransactionDateBinding transactionDateBinding) {
            super(transactionDateBinding.rootLayout);
            this.binding = transactionDateBinding;
        }
    }
}
