/*
 * Adapts a KeyEventHost to KeyEventDispatch.Target by passing superDispatchKeyEvent straight
 * through to that host.
 */
package app.core;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventDispatch.Target {
    public final KeyEventHost delegate;

    public KeyEventForwarder(KeyEventHost host) {
        this.delegate = host;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.delegate.superDispatchKeyEvent(keyEvent);
    }
}
