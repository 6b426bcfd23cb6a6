package app.core;

public interface StreamChannel<T> extends SharedStream<T>, FlowCollector<T> {
    @Override
    Object emit(T value, Continuation<? super Unit> continuation);

    Channel getChannel();

    void reset();

    boolean tryEmit(T value);
}
