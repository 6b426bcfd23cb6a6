/*
 * Singleton flow collector that discards every emitted value and returns Unit at once without
 * suspending, so collecting a flow with it simply runs the flow to completion.
 */
package app.core;

public final class UnitCollector implements kotlinx.coroutines.flow.FlowCollector<java.lang.Object> {

    @org.jetbrains.annotations.NotNull
    public static final UnitCollector INSTANCE = new UnitCollector();

    @java.lang.Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object emit(java.lang.Object value, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return kotlin.Unit.INSTANCE;
    }
}
