/*
 * A mutable record of one radio cell that CellInfoCollector fills field by field. @JvmField
 * exposes every property to Java as a plain public field, and a field left unset stays null.
 */
package app.core

/**
 * One cell as CellInfoCollector reads it from the radio; a value the radio does not give (or
 * gives out of range) stays null. servingStatus is "serving" or "neighbour".
 */
class CellData(@JvmField var index: Int) {
    @JvmField var radioType: String? = null
    @JvmField var servingStatus: String? = null
    /**
     * An array because a cell can report several bands, not one number.
     */
    @JvmField var bands: IntArray? = null
    @JvmField var bandwidth: Int? = null
    @JvmField var mcc: Int? = null
    @JvmField var mnc: Int? = null
    @JvmField var connectionStatus: Int? = null
    @JvmField var cqi: Int? = null
    @JvmField var rsrq: Int? = null
    @JvmField var rsrp: Int? = null
    @JvmField var rssnr: Int? = null
    @JvmField var channel: Int? = null
    @JvmField var pci: Int? = null
    @JvmField var tac: Int? = null
    @JvmField var lac: Int? = null
    @JvmField var psc: Int? = null
    @JvmField var rncId: Int? = null
    /**
     * cellId and enbId are Long, not Int, so identifiers beyond Int.MAX_VALUE fit.
     */
    @JvmField var cellId: Long? = null
    @JvmField var enbId: Long? = null
    @JvmField var timingAdvance: Int? = null
    @JvmField var dbm: Int? = null
    @JvmField var ecNo: Int? = null
    @JvmField var bitErrorRate: Int? = null
    @JvmField var bsic: Int? = null
    @JvmField var csiRsrp: Int? = null
    @JvmField var csiRsrq: Int? = null
    @JvmField var csiSinr: Int? = null
}
