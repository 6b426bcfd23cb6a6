/*
 * Forwards Firebase Cloud Messaging events to Freshchat: a received message goes to Freshchat only
 * when Freshchat recognises it as its own, others are ignored, and each new push token is
 * registered with the Freshchat instance.
 */
package io.mivezo.common.app.messaging;

import kotlin.jvm.internal.Intrinsics;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;


public final class MiveZoFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage);
        }
    }

    @Override
    public final void onNewToken(final String pushRegistrationToken) {
        Intrinsics.checkNotNullParameter(pushRegistrationToken, "token");
        Freshchat.getInstance(this).setPushRegistrationToken(pushRegistrationToken);
    }
}
