/*
 * Empty epicenter callback subclass that adds no behavior and holds no state.
 */
package app.core;

public final class EpicenterCallbackStub extends Transition2.EpicenterCallback
{
    public EpicenterCallbackStub()
    {
    }
}
