/*
 * Returns the package that owns a string resource of the base library, as seen through the
 * context's resources, and falls back to the context's own package name when that resource is not
 * found.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.base.R;

public final class PackageNameResolver {
    public static String resolvePackageName(Context ctx) {
        try {
            String res = ctx.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            return res;
        } catch (Resources.NotFoundException e) {
            return ctx.getPackageName();
        }
    }
}
