package app.core;

/**
 * Callable type with eight parameter types P1–P8 and result R.
 */
public interface Invokable8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
