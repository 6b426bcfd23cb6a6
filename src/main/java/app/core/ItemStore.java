package app.core;

/**
 * save and delete are suspending calls, and their results arrive through the continuation.
 */
public interface ItemStore extends CoroutineScopeHolder {
    long getUpdatedAt();

    void setUpdatedAt(long updatedAt);

    StateStream<Item> observeItems();

    Object saveItem(Item item, SuspendContinuation<? super UnitValue> continuation);

    Object deleteAll(SuspendContinuation<? super UnitValue> continuation);

    DataStream<Item> getItems();
}
