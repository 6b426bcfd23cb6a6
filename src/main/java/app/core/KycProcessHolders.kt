/*
 * Row holders for the KYC list: one for a step the user can act on and two plain holders for steps
 * that cannot run yet. ImplementedActionViewHolder switches one row between two layouts.
 * setDescription shows the description and the action button and hides the confirmed card, while
 * setMessage does the reverse, so whichever of the two is called last decides what the row shows.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An implemented KYC process the user can act on: the step's texts and its action button. */
class ImplementedActionViewHolder(@JvmField val binding: ItemHomeAccountKycBinding) :
    RecyclerView.ViewHolder(binding.rootView), ProcessViewHolder {
    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setSubtitle(subtitle: String) {
        binding.subtitleText.text = subtitle
        binding.subtitleText.visibility = View.VISIBLE
    }

    override fun setDescription(description: String) {
        binding.descriptionText.text = description
        binding.descriptionText.visibility = View.VISIBLE
        binding.confirmedCard.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
    }

    /**
     * This is the reverse of setDescription: it hides the action and the description, then shows
     * the confirmed card with the message.
     */
    override fun setMessage(message: String) {
        binding.actionButton.visibility = View.GONE
        binding.descriptionText.visibility = View.GONE
        binding.confirmedCard.visibility = View.VISIBLE
        binding.messageText.text = message
    }
}

/** A KYC process the app cannot run yet, on the home screen. */
class KycHomeViewHolder(@JvmField val binding: ItemHomeAccountKycNoImplementedBinding) : RecyclerView.ViewHolder(binding.rootView)

/** A KYC process the app cannot run yet. */
class NotImplementedProcessViewHolder(@JvmField val binding: ItemAccountKycNoImplementedBinding) : RecyclerView.ViewHolder(binding.rootView)
