/*
 * Starts the process-wide Koin container once. Under a lock on GlobalContext, initAndroidKoin
 * registers a fresh KoinApplication globally, applies the StartKoinBlock built from the context,
 * false and the given list, and only then creates eager instances, so eager creation follows the
 * block's configuration.
 */
package io.mivezo.common.app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinAppAlreadyStartedException;

public final class KoinBootstrap {

    public static void initAndroidKoin(final Context context, final List list) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            final StartKoinBlock function1 = new StartKoinBlock(context, false, list);
            synchronized (GlobalContext.INSTANCE) {
                final KoinApplication koinAppBuilder = KoinApplication.Companion.init();
                // A second call throws KoinAppAlreadyStartedException before anything is
                // registered; the lock keeps two threads from both passing this check.
                if (GlobalContext.INSTANCE.getOrNull() != null) {
                    throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                GlobalContext.INSTANCE.startKoin(koinAppBuilder);
                function1.invoke(koinAppBuilder);
                koinAppBuilder.createEagerInstances();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
