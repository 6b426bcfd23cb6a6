/*
 * Enumerates the three purposes the QR scanner can be opened for.
 */
package io.mivezo.app.scanner

/** What the QR scanner is opened for; QRScannerActivity reads it from its SCAN_TYPE extra. */
enum class ScanType {
    CRYPTO,
    PaperWallet,
    RecoveryPaperWallet,
}
