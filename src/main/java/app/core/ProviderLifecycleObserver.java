/*
 * Lifecycle hook that adds its connectivity listener to a shared per-application receiver on start
 * and removes it on stop. The receiver registers its monitor once it has listeners and unregisters
 * when the last one leaves, so several observers share one registration. Both steps lock the
 * receiver, so the listener list and the registered flag change together.
 */
package app.core;

import android.content.Context;

public final class ProviderLifecycleObserver implements ToggleHost {
    public final Context appContext;
    public final ToggleHost.ToggleListener listener;

    public ProviderLifecycleObserver(Context context, RequestController.ConnectivityListener listener) {
        // Keeping the application context avoids holding on to the shorter-lived context passed
        // in.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        SharedConnectivityReceiver receiver = SharedConnectivityReceiver.get(this.appContext);
        ToggleHost.ToggleListener listener = this.listener;
        synchronized (receiver) {
            receiver.listeners.add(listener);
            // 第一个监听者加入时开始监听
            if (!receiver.isRegistered && !receiver.listeners.isEmpty()) {
                // isRegistered takes the result of register, so a failed registration is tried
                // again on the next start.
                receiver.isRegistered = receiver.monitor.register();
            }
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStop() {
        SharedConnectivityReceiver receiver = SharedConnectivityReceiver.get(this.appContext);
        ToggleHost.ToggleListener listener = this.listener;
        synchronized (receiver) {
            receiver.listeners.remove(listener);
            // 最后一个监听者移除后停止监听
            if (receiver.isRegistered && receiver.listeners.isEmpty()) {
                receiver.monitor.unregister();
                receiver.isRegistered = false;
            }
        }
    }
}
