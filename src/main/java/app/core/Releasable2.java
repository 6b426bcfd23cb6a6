/*
 * Declares a single release() hook. Its type parameter S is not used by the member.
 */
package app.core;

public interface Releasable2<S> {
    void release();
}
