/*
 * Holds one position per card kind, each behind its own getter and setter pair, so every kind is
 * read and saved on its own.
 */
package app.core

/** Saved positions of the home screen's cards; -1 when none is saved. HomeScreenSettings keeps them. */
interface HomeSettings {
    fun clear()
    fun getCreditItemPosition(): Int
    fun getCryptoItemPosition(): Int
    fun getDataItemPosition(): Int
    fun getESimItemPosition(): Int
    fun getScanItemPosition(): Int
    fun getShopItemPosition(): Int
    fun setCreditItemPosition(itemPosition: Int)
    fun setCryptoItemPosition(itemPosition: Int)
    fun setDataItemPosition(itemPosition: Int)
    fun setESimItemPosition(itemPosition: Int)
    fun setScanItemPosition(itemPosition: Int)
    fun setShopItemPosition(itemPosition: Int)
}
