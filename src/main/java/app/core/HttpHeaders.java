/*
 * Contract for a header collection that maps each name to a list of values, with add, bulk add,
 * lookup, clearing and an isFrozen query.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface HttpHeaders {
    void clear();

    boolean contains(String name);

    Set<Map.Entry<String, List<String>>> entries();

    boolean isEmpty();

    boolean isFrozen();

    Set<String> names();

    void add(String name, String value);

    /**
     * Unlike add, addAll takes the values first and the name second.
     */
    void addAll(Iterable values, String name);

    List<String> values(String name);
}
