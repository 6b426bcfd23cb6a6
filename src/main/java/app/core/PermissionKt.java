/*
 * Extension-style check that the context holds a permission: true only when
 * ContextCompat.checkSelfPermission returns 0, the value of PackageManager.PERMISSION_GRANTED.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionKt {

    public static final boolean isPermissionGranted(@org.jetbrains.annotations.NotNull
    Context $this$isPermissionGranted, @org.jetbrains.annotations.NotNull
    java.lang.String permission) {
        return ContextCompat.checkSelfPermission($this$isPermissionGranted, permission) == 0;
    }
}
