/*
 * Holds one shared ApiClientKey in defaultHelper, created when the class is first initialized.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public final class GoogleScopes {
    public static final ApiClientKey defaultHelper = new ApiClientKey();

    static {
        new ApiClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
