/*
 * Keeps its own row list and maps each ListItem type to a view type (1 crypto, 2 NFT, 3 Empty, 4
 * anything else), which also picks the layout. Views are looked up by id on every bind instead of
 * being held in RowHolder, and Empty and loading rows are inflated but never bound. collapsed is
 * read at bind time, so changing it affects only rows bound afterwards.
 */
package app.core

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.mivezo.app.R

/**
 * The wallet's rows: crypto balances (with their fiat value when showFiat), NFTs, and the Empty and
 * Loading placeholders. collapsed (balances hidden) masks the amounts; a click on a crypto or NFT row goes to
 * onItemClick.
 */
class CryptoWalletAdapter(
    private val showFiat: Boolean = false,
    @JvmField var collapsed: Boolean = false,
    @JvmField val onItemClick: ((ListItem) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ListItem>()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Replaces the rows, updating only those that changed. */
    fun submitItems(newItems: List<ListItem>) {
        // Diffs against a copy of the old rows, taken before items is cleared below;
        // ItemDiffCallback2 decides which rows match.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback2(ArrayList(items), newItems))
        items.clear()
        items.addAll(newItems)
        // Dispatching only after the swap keeps the item count and binding consistent with the
        // notifications.
        diff.dispatchUpdatesTo(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        // There is no diff here: every row is invalidated at once.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListItem.CryptoItem -> 1
        is ListItem.NftItem -> 2
        is ListItem.Empty -> 3
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            1 -> R.layout.item_crypto_wallet
            2 -> R.layout.item_crypto_wallet_nft
            3 -> R.layout.item_crypto_wallet_empty
            else -> R.layout.item_crypto_wallet_loading
        }
        return RowHolder(parent.inflater().inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is ListItem.CryptoItem -> {
                val crypto = item.content
                view.findViewById<TextView>(R.id.cryptoTitle).text = crypto.name
                view.findViewById<TextView>(R.id.cryptoTicker).text = crypto.ticker
                // The mask has a fixed length, so it hides even how large the amount is.
                view.findViewById<TextView>(R.id.cryptoAmount).text = if (collapsed) "*****" else crypto.amount
                view.findViewById<TextView>(R.id.cryptoFiat).apply {
                    val fiat = crypto.amountInFiat
                    // The fiat line shows only when the adapter was built with showFiat and the
                    // row has a fiat value; otherwise it is gone and takes no space, even while
                    // collapsed.
                    if (showFiat && fiat != null) {
                        text = if (collapsed) "***** USD" else CurrencyFormatter.formatTwoDecimals(fiat) + " USD"
                        visible()
                    } else gone()
                }
                val logo = view.findViewById<ImageView>(R.id.cryptoLogo)
                // ADA and WMT use bundled logos. Any other ticker has its iconBase64 decoded to
                // bytes for Glide, which shows ic_token while loading or on error.
                when (crypto.ticker) {
                    "ADA" -> logo.setImageResource(R.drawable.ic_crypto_wallet_cardano_logo)
                    "WMT" -> logo.setImageResource(R.drawable.ic_crypto_wallet_wmt_logo)
                    else -> Glide.with(logo).load(android.util.Base64.decode(crypto.iconBase64, android.util.Base64.DEFAULT))
                        .placeholder(R.drawable.ic_token).error(R.drawable.ic_token).into(logo)
                }
                // The listener is set on each bind, so a reused view reports its current row; a
                // null onItemClick leaves clicks doing nothing.
                view.setOnClickListener { onItemClick?.invoke(item) }
            }

            is ListItem.NftItem -> {
                val nft = item.content
                view.findViewById<TextView>(R.id.title).text = nft.name
                val image = view.findViewById<ImageView>(R.id.image)
                // An empty iconUrl skips Glide and shows the no-NFT image directly.
                if (nft.iconUrl.isEmpty()) image.setImageResource(R.drawable.ic_no_nft)
                else Glide.with(image).load(nft.iconUrl).placeholder(R.drawable.ic_no_nft).error(R.drawable.ic_no_nft).into(image)
                view.setOnClickListener { onItemClick?.invoke(item) }
            }

            else -> Unit
        }
    }

    override fun getItemCount(): Int = items.size
}
