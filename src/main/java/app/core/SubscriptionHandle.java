package app.core;

public final class SubscriptionHandle implements Callback3 {
    public final MessageBroker owner;
    public final CompletionHandle listener;

    public SubscriptionHandle(MessageBroker owner, CompletionHandle listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void removeListener(Event2 event) {
        this.owner.listeners.remove(this.listener);
    }
}
