/*
 * Adds a SHA-256 hashing call for strings that forwards to BralatroTools.
 */
package com.bralatro.mcc.api.extensionfunctions;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import com.bralatro.mcc.api.tools.BralatroTools;


public final class String {
    @Keep
    public static final java.lang.String asSha256Hash(java.lang.String str, boolean hashFlag) {
        // A null receiver throws here, before any hashing starts.
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Delegates to BralatroTools.sha256Hash, passing hashFlag through unchanged.
        return BralatroTools.sha256Hash(str, hashFlag);
    }
}
