/*
 * Four setters, one per text slot of a KYC step row.
 */
package app.core

/** A KYC process row showing the texts of the process's current step. */
interface ProcessViewHolder {
    fun setTitle(title: String)
    fun setSubtitle(subtitle: String)
    fun setDescription(description: String)
    fun setMessage(message: String)
}
