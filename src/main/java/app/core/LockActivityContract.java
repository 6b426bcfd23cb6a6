/*
 * Describes a launch of the lock screen activity for the ActivityResult API. The requested screen
 * type travels as an intent extra, and the activity's result code comes back as a Boolean.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import io.mivezo.app.lock.LockActivity;
import io.mivezo.domain.lock.LockScreenType;
import androidx.activity.ComponentActivity;

public final class LockActivityContract extends ActivityResultContract<LockScreenType, Boolean> {
    public static final LockActivityContract INSTANCE = new LockActivityContract();

    @Override
    public final Intent createIntent(Context context, LockScreenType input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");

        Intent intent = new Intent(context, LockActivity.class);
        // The extra is stored under the key "REQUEST_CODE_EXTRA", which the launched activity has
        // to use to read the screen type.
        intent.putExtra("REQUEST_CODE_EXTRA", input);
        return intent;
    }

    @Override
    public final Boolean parseResult(int i, Intent intent) {
        // Only result code -1 yields true; every other code gives false, and the returned intent
        // is ignored.
        return Boolean.valueOf(i == -1);
    }
}
