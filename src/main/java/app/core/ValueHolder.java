/*
 * Provider that returns the same value, fixed at construction, on every get call.
 */
package app.core;

public final class ValueHolder<T> implements Provider<T>
{
    public final T value;


    public ValueHolder(T value)
    {
        this.value = value;
    }

    @Override
    public final T get()
    {
        return value;
    }
}
