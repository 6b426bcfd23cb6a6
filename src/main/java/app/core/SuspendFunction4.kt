/*
 * A fun interface, so a four-parameter lambda converts to it directly.
 */
package app.core

/** A four-argument function: the body of the wallet library's callback (wmw.NativeCallback). */
fun interface SuspendFunction4<in P1, in P2, in P3, in P4, out R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
