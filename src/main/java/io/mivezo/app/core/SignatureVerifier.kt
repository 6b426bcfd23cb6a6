/*
 * Checks that the running package reports at least one signing certificate, reading it through the
 * package-manager API that fits the device's Android version.
 */
package io.mivezo.app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object SignatureVerifier {

    /**
     * Throws SignatureNotFoundException when the installed package carries no signing
     * certificate.
     */
    @Throws(SignatureNotFoundException::class)
    fun verifyApk(context: Context) {
        val packageManager = context.packageManager
        // From Android P on, the signers come from GET_SIGNING_CERTIFICATES, where signingInfo may
        // be null. Older versions read the deprecated GET_SIGNATURES array.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        // A null result and an empty array both count as no signature.
        if (signatures.isNullOrEmpty()) throw SignatureNotFoundException()
    }
}
