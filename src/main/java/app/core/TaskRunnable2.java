/*
 * Packs one of three deferred jobs into a Runnable. The constructor stores a kind code and three
 * untyped arguments, and run switches on kind to cast them and do the job. Arguments must have the
 * types the chosen case casts to, or run throws ClassCastException.
 */
package app.core;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleMonitoringState;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable2 implements Runnable {
    /**
     * 0 selects the EmojiCompat job, 1 selects the executor handoff, and any other value selects
     * the LifecycleMonitorAndroid call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable2(final int i, final Object obj, final Object obj2, final Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.first;
                androidx.emoji2.text.d.h callback = (androidx.emoji2.text.d.h) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                loader.getClass();
                try {
                    androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(loader.a);
                    // A null configuration is thrown here and then handled by the catch below like
                    // any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) config.a;
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.e(callback, threadPoolExecutor));
                } catch (Throwable t) {
                    callback.a(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 1: {
                ExecutorWrapper wrapper = (ExecutorWrapper) this.first;
                Runnable runnable = (Runnable) this.second;
                FutureAdapter.Completer completer = (FutureAdapter.Completer) this.third;
                wrapper.getClass();
                // Nothing runs on this thread; a DispatchRunnable2 built from the runnable, code
                // 16 and the completer goes to the wrapper's executor.
                wrapper.executor.execute(new DispatchRunnable2(runnable, 16, completer));
                return;
            }
            default:
                LifecycleMonitorAndroid.b((Map.Entry) this.first, (LifecycleMonitoringState) this.second,
                        (String) this.third);
                return;
        }
    }
}
