/*
 * One callback per home card, plus one that receives the balances' new hidden state as a Boolean.
 */
package app.core

/** What a tap on a home card opens; HomeFragment answers with its part's screen. */
interface OnHomeItemClickListener {
    fun onCryptoClick()
    fun onCreditClick()
    fun onDataUsageClick()
    fun onAddDataClick()
    fun onConnectivityClick()
    fun onScanClick()
    fun onShopClick()
    fun onESimClick()
    fun onBalancesHiddenChanged(hidden: Boolean)
}
