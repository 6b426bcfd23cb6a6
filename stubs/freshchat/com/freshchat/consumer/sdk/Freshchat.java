// STAND-IN for the Freshchat support-chat SDK, which no registry serves: just the members the app
// calls. It keeps the configuration and image loader it is given and opens no chat; the first time a
// user is identified it makes their restore id and announces it, as the real SDK does.
package com.freshchat.consumer.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Freshchat {
    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;
    private FreshchatConfig config;
    private final Context context;
    /** The chat server's users: restore id by the app's id for them. */
    private static final Map<String, String> restoreIds = new HashMap<>();

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Freshchat(context.getApplicationContext());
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

    /**
     * Keeps the user the chat is for, by the app's id and the chat's restore id. A user new to the
     * chat gets a restore id, announced by the local broadcast the real SDK sends.
     */
    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
        if (!restoreIds.containsKey(externalId)) {
            // The new id is kept only in restoreIds and has no getter, whereas the Freshchat SDK
            // hands it to the app through getUser().getRestoreId().
            restoreIds.put(externalId, UUID.randomUUID().toString());
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.freshchat.consumer.sdk.UserRestoreIdGenerated"));
        }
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

    private String pushRegistrationToken;

    /** Keeps the device's push token, which the real SDK sends to its servers. */
    public void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    public String getPushRegistrationToken() {
        return pushRegistrationToken;
    }

    /** A push message is the chat's when its data names the chat as its source. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat_user".equals(message.getData().get("source"));
    }

    /** Shows the chat's push message as a notification on the SDK's channel, as the real SDK does. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("freshchat_channel", "Support chat", NotificationManager.IMPORTANCE_DEFAULT));
        String body = data.get("body");
        manager.notify(body == null ? 0 : body.hashCode(), new NotificationCompat.Builder(context, "freshchat_channel")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(data.get("title"))
                .setContentText(body)
                .setAutoCancel(true)
                .build());
    }
}
