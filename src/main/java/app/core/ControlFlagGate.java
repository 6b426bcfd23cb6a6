/*
 * Keeps an enabled flag and resets the shared counter to zero under that counter's lock, but only
 * when the flag switches from true to false. Setting the current value again changes nothing.
 */
package app.core;

public final class ControlFlagGate {
    public boolean enabled = false;
    public final ResetCounter state = new ResetCounter();

    public ControlFlagGate(CaptureControl control) {
    }

    public final void setEnabled(boolean enable) {
        if (enable != this.enabled) {
            this.enabled = enable;
            if (!enabled) {
                ResetCounter state2 = this.state;
                synchronized (state2.lock) {
                    state2.count = 0;
                }
            }
        }
    }
}
