/*
 * Holds one analytics event as a name, a timestamp and a private copy of its parameter map, and
 * gives it value-based equals, hashCode, toString and clone.
 */
package app.core;

import java.util.HashMap;

public final class AnalyticsEvent {
    /**
     * Not final, so reassigning it changes what equals and hashCode return.
     */
    public String name;
    public final HashMap params;
    public final long timestamp;

    public AnalyticsEvent(String str, HashMap hashMap, long timestamp) {
        this.name = str;
        this.timestamp = timestamp;
        // The caller's map is copied, so later changes to it don't reach the event; a null map
        // leaves params empty.
        HashMap hashMap2 = new HashMap();
        this.params = hashMap2;
        if (hashMap != null) {
            hashMap2.putAll(hashMap);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent event = (AnalyticsEvent) other;
        if (this.timestamp != event.timestamp) {
            return false;
        }
        if (!this.name.equals(event.name)) {
            return false;
        }
        if (!this.params.equals(event.params)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.name;
        // Combines fields as (name hash * 31 + timestamp folded to an int) * 31 + params hash;
        // name "a" (hash 97), timestamp 1 and empty params give (3007 + 1) * 31 + 0 = 93248.
        int hashCode = str.hashCode() * 31;
        long time = this.timestamp;
        int hashCode2 = (((int) (time ^ (time >>> 32))) + hashCode) * 31;
        return this.params.hashCode() + hashCode2;
    }

    public String toString() {
        String str = this.name;
        String paramsText = this.params.toString();
        StringBuilder newBuilderWithThree = new StringBuilder("Event{name='").append(str).append("', timestamp=");
        newBuilderWithThree.append(this.timestamp);
        newBuilderWithThree.append(", params=");
        newBuilderWithThree.append(paramsText);
        newBuilderWithThree.append("}");
        return newBuilderWithThree.toString();
    }

    public AnalyticsEvent clone() {
        // The map is copied here and again by the constructor, so the clone never shares params
        // with this event.
        return new AnalyticsEvent(this.name, new HashMap(this.params), this.timestamp);
    }
}
