/*
 * Reacts to a successful task whose result is a TopicSyncer. When the messaging instance's e()
 * check passes and the topic store still has a next operation, it starts a sync unless one is
 * already flagged as scheduled.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitListener implements SuccessListener {
    public final FirebaseMessaging messaging;

    public AutoInitListener(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        TopicSyncer topics = (TopicSyncer)result;
        com.google.firebase.messaging.a storev2 = FirebaseMessaging.l;
        if(firebaseMessaging.e() && topics.store.nextOperation() != null) {
            boolean topicSyncFailedOnPreviousAttempt;
            // Read under the TopicSyncer's own monitor so the flag matches what other threads set
            // through it.
            synchronized(topics) {
                topicSyncFailedOnPreviousAttempt = topics.syncScheduled;
            }
            if(!topicSyncFailedOnPreviousAttempt) {
                topics.scheduleSync(0L);
            }
        }
    }
}
