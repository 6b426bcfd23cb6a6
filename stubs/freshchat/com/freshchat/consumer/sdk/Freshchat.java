// STAND-IN for the Freshchat support-chat SDK, which no registry serves: just the members the app
// calls. It keeps the configuration and image loader it is given and opens no chat.
package com.freshchat.consumer.sdk;

import android.content.Context;

public final class Freshchat {
    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;
    private FreshchatConfig config;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    /** The real SDK reloads its texts in the app's new language; the stand-in has none. */
    public static void notifyAppLocaleChange(Context context) {
    }
}
