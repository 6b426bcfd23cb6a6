/*
 * Abstract holder of cancellable listeners in a copy-on-write list, an active flag that starts
 * false, and an optional Boolean consumer; subclasses implement refresh.
 */
package app.core;

import androidx.activity.Cancellable;

import androidx.core.util.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerHolderBase {
    public final CopyOnWriteArrayList<Cancellable> listeners;
    public boolean active;
    public Consumer<Boolean> resultHolder;

    public abstract void refresh();

    public ListenerHolderBase() {
        this.listeners = new CopyOnWriteArrayList<Cancellable>();
        this.active = false;
    }
}
