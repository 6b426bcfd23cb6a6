/*
 * Supplies the rows of an asset selection list. Three holders only store hand-written bindings,
 * and each binding's inflate builds its row from a layout. A listener keeps the checked positions
 * in a MutableStateFlow, and a helper sets two-column margins.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import io.mivezo.app.R
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * Rows of SelectAssetsAdapter: a token, an NFT, the empty row and the loading row, with their
 * bindings.
 */

class NftViewHolder(@JvmField val binding: CheckBoxHolder) : RecyclerView.ViewHolder(binding.root)

class SectionViewHolder(@JvmField val binding: SectionItemBinding) : RecyclerView.ViewHolder(binding.root)

class LoadingViewHolder(@JvmField val binding: ActionBarBinding) : RecyclerView.ViewHolder(binding.root)

/** Binding of an NFT row: its card, image, name and check box. */
class CheckBoxHolder(
    @JvmField val container: MaterialCardView,
    @JvmField val image: ImageView,
    @JvmField val title: TextView,
    @JvmField val checkBox: CheckBox,
) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CheckBoxHolder {
            // Inflated with attachToRoot false: parent supplies only the layout params, and
            // RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.item_selectable_nft, parent, false)
            // Each child lookup ends in !!, so a layout missing one of these ids throws
            // NullPointerException here. The cast requires a MaterialCardView root.
            return CheckBoxHolder(
                view as MaterialCardView,
                ViewBindings.findChildViewById(view, R.id.nftImage)!!,
                ViewBindings.findChildViewById(view, R.id.nftTitle)!!,
                ViewBindings.findChildViewById(view, R.id.nftCheckbox)!!,
            )
        }
    }
}

/** Binding of the row shown when there are no NFTs. */
class SectionItemBinding(private val rootView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SectionItemBinding =
            SectionItemBinding(inflater.inflate(R.layout.item_assets_empty, parent, false) as TextView)
    }
}

/** Binding of a loading row: a shimmer placeholder. */
class ActionBarBinding(@JvmField val shimmer: ShimmerFrameLayout) : ViewBinding {
    override fun getRoot(): View = shimmer

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ActionBarBinding =
            ActionBarBinding(inflater.inflate(R.layout.item_assets_loading, parent, false) as ShimmerFrameLayout)
    }
}

/** Adds the row of [holder] to the adapter's [selection] when checked and removes it otherwise. */
class ToggledListener(
    private val selection: MutableStateFlow<Set<Int>>,
    private val holder: RecyclerView.ViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the row has no current position,
        // and that value is added or removed like any other.
        val position = holder.adapterPosition
        // A new Set is assigned each time, so the flow emits. Re-adding a position already present
        // gives an equal set, which StateFlow does not emit again. E.g. {0, 3} checked at 5
        // becomes {0, 3, 5}.
        selection.value = if (isChecked) selection.value + position else selection.value - position
    }
}

/** Spacing of the two-column NFT grid: the outer side of a row gets the full margin, the inner side half. */
class NftSpacingDecorator {
    fun applySpacing(view: View, position: Int, margin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Even positions form the left column, so each column's outer edge gets the full margin
        // and two neighbouring halves add up to one full gap. E.g. margin 16, position 1: left 8,
        // top 8, right 16, bottom 8.
        val isLeft = position % 2 == 0
        params.setMargins(if (isLeft) margin else margin / 2, margin / 2, if (isLeft) margin / 2 else margin, margin / 2)
        view.layoutParams = params
    }
}
