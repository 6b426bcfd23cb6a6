/*
 * Builds a TopicSubscriptionManager from captured Firebase Messaging dependencies when call()
 * runs, sharing one TokenStore across callers. The store is cached in a static weak reference, so
 * it is created from shared preferences and initialized on first use, and again after it has been
 * garbage collected.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TokenStoreCallable implements Callable {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final FirebaseMessaging messaging;
    public final TokenProvider tokenProvider;
    public final MessagingConfig config;

    public TokenStoreCallable(
            Context context, FirebaseMessaging messaging, MessagingConfig config, TokenProvider tokenProvider,
            ScheduledThreadPoolExecutor executor) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.tokenProvider = tokenProvider;
        this.config = config;
    }

    @Override
    public final Object call() {
        TokenStore tokenStore;
        Context context = this.context;
        ScheduledExecutorService executor = this.executor;
        FirebaseMessaging messaging = this.messaging;
        TokenProvider tokenProvider = this.tokenProvider;
        MessagingConfig config = this.config;
        // Locking on TokenStore.class means concurrent calls using this lock create at most one
        // store, and the store is initialized before it is published.
        synchronized (TokenStore.class) {
            Reference reference = TokenStore.instanceRef;
            tokenStore = reference != null ? (TokenStore) reference.get() : null;
            if (tokenStore == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                TokenStore store = new TokenStore(sharedPreferences, executor);
                store.initialize();
                // Only a weak reference is kept, so the store lives only as long as something else
                // still holds it.
                TokenStore.instanceRef = new WeakReference<>(store);
                tokenStore = store;
            }
        }
        return new TopicSubscriptionManager(messaging, tokenProvider, tokenStore, config, context, executor);
    }
}
