package app.core;

public interface AwaitableValue<T> extends TaskHandle {

    T getValue();

    Object await(Resumable<? super T> continuation);
}
