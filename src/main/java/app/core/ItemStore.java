/*
 * Describes a coroutine-scoped item store: an updatedAt timestamp, a StateFlow of items,
 * suspending save and delete-all, and a Flow of items.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ItemStore extends CoroutineScopeHolder {
    long getUpdatedAt();

    void setUpdatedAt(long updatedAt);

    StateFlow<Item> observeItems();

    Object saveItem(Item item, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Flow<Item> getItems();
}
