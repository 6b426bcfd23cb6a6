/*
 * Pairs a DataRegistry with a channel name; equality is by identity, since equals is not
 * overridden.
 */
package app.core;

/** One channel of a DataRegistry, under the registry's name. */
public final class ChannelState {
    public final DataRegistry registry;
    public final String name;

    public ChannelState(DataRegistry registry, String name) {
        this.registry = registry;
        this.name = name;
    }
}
