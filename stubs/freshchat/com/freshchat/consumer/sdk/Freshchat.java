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

    private String externalId;
    private String restoreId;

    /** Keeps the user the chat is for, by the app's id and the chat's restore id. */
    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    /** The real SDK opens its FAQ screen with these options; the stand-in has none. */
    public static void showFAQs(Context context, FaqOptions options) {
    }

    /** The real SDK opens the chat screen; the stand-in has none. */
    public static void showConversations(Context context) {
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    /** The real SDK reloads its texts in the app's new language; the stand-in has none. */
    public static void notifyAppLocaleChange(Context context) {
    }
}
