/*
 * RegistryComponent that keeps one ChannelState per Integer key in channels and creates each
 * channel lazily with this registry and the current name.
 */
package app.core;

import androidx.collection.ArrayMap;

import java.util.HashSet;

public final class DataRegistry
extends RegistryComponent {
    public ArrayMap channels;
    public Long endTime;
    public String name;
    public Long startTime;
    public HashSet keys;

    public DataRegistry(ComponentHost host) {
        super(host);
    }

    public final ChannelState getOrCreateChannel(Integer key) {
        // channels must be set before the first call. A key already mapped to null returns null
        // rather than a new channel.
        if (this.channels.containsKey(key)) {
            return (ChannelState)this.channels.getOrDefault(key, null);
        }
        ChannelState channel = new ChannelState(this, this.name);
        this.channels.put(key, channel);
        return channel;
    }

    @Override
    public final void onInit() {
    }
}
