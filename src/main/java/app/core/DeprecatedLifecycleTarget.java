/*
 * Base image target whose destroy callback is final and does nothing.
 */
package app.core;

@Deprecated
public abstract class DeprecatedLifecycleTarget<Z> implements ImageTarget<Z> {
    @Override // app.core.ImageTarget
    public final void onDestroy() {
    }
}
