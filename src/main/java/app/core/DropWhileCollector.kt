/*
 * Wraps a source flow so that leading values are dropped while the suspending predicate scope
 * returns true. The first value that fails the predicate is emitted, and so is every value after
 * it, with no further checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest

public class DropWhileCollector(public val scope: suspend (Any?) -> Boolean, flow: Flow<Any?>) : Flow<Any?> {

    public val collect: Flow<Any?> = flow

    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flag is created per collect call, so each new collector starts checking the
        // predicate again from the first value.
        val ref = Ref.BooleanRef()
        // Skips values until the predicate first fails, then passes every value on
        collect.collect { value ->
            if (ref.element) {
                collector.emit(value)
            } else if (!scope(value)) {
                ref.element = true
                collector.emit(value)
            }
        }
    }
}
