package app.core

/** An output entry of a transaction view of the wallet library (wmw): its items and optional label. */
class TxEntry(@JvmField val label: String?, @JvmField val items: List<TxItem>)

/** One item of a [TxEntry]: an amount of an asset (ADA when policy and asset are absent) to an address. */
class TxItem(
    @JvmField val address: String?,
    @JvmField val assetId: String?,
    @JvmField val policyId: String?,
    @JvmField val amount: Long,
    @JvmField val datum: String?,
)
