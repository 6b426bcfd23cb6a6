/*
 * Stores doubles in SharedPreferences as the long holding their 64-bit IEEE bit pattern, so each
 * value reads back exactly, without any string conversion or rounding.
 */
package com.bralatro.mcc.api.extensionfunctions;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;


public abstract class SharedPrefExtensionsKt {
    public static final void putDouble(SharedPreferences.Editor editor, java.lang.String key, double value) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The raw bits go in unchanged, so a value written here must be read with getDouble below;
        // reading it with getLong returns the bit pattern, not the number.
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    public static final double getDouble(SharedPreferences sharedPreferences, java.lang.String key, double defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The default is turned into bits as well, so a missing key decodes back to exactly
        // defaultValue.
        return Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToLongBits(defaultValue)));
    }
}
