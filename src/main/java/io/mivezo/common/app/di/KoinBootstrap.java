package io.mivezo.common.app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

import app.core.AppUtils;
import app.core.KoinAppBuilder;
import app.core.KoinStartupMarker;

import org.koin.core.error.KoinAppAlreadyStartedException;

public final class KoinBootstrap {

    /**
     * Starts the global Koin container once. A second call throws KoinAppAlreadyStartedException.
     */
    public static void initAndroidKoin(final Context context, final List list) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            final AndroidKoinKt$initAndroid$1 function1 = new AndroidKoinKt$initAndroid$1(context, list, false);
            // The check and assignment run under one lock, so two concurrent starts cannot both
            // pass.
            synchronized (AppUtils.appLock) {
                final KoinAppBuilder koinAppBuilder = new KoinAppBuilder();
                if (AppUtils.koin != null) {
                    throw new KoinAppAlreadyStartedException();
                }
                // The global is set before the modules run, so they can resolve it during setup.
                AppUtils.koin = koinAppBuilder.koin;
                function1.invoke(koinAppBuilder);
                // Eager singletons are created only after every module is loaded.
                koinAppBuilder.createEagerInstances();
            }
            // The started marker is set only after the lock is released and startup has succeeded.
            KoinStartupMarker.setStarted(true);
        } catch (Throwable throwable) {
            // Any failure is rethrown unchanged, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
