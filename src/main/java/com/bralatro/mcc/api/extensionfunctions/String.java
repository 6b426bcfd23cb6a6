package com.bralatro.mcc.api.extensionfunctions;

import androidx.annotation.Keep;

import com.bralatro.mcc.api.tools.BralatroTools;

import app.core.Intrinsics;

public final class String {
    @Keep
    public static final java.lang.String asSha256Hash(java.lang.String str, boolean hashFlag) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Delegates to BralatroTools.sha256Hash, passing hashFlag through unchanged.
        return BralatroTools.sha256Hash(str, hashFlag);
    }
}
