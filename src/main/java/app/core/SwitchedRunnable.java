/*
 * Captures an owner and an on/off flag so that the torch change runs later, on whatever thread the
 * runnable is posted to.
 */
package app.core;

/** Posted by ProximityListener (kind 1): turns its camera's torch on or off. */
public final class SwitchedRunnable implements Runnable {
    public final ProximityListener owner;
    public final boolean on;

    public SwitchedRunnable(int kind, ProximityListener owner, boolean on) {
        this.owner = owner;
        this.on = on;
    }

    @Override
    public void run() {
        this.owner.listener.setTorch(this.on);
    }
}
