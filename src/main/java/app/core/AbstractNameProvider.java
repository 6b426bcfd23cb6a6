/*
 * Abstract base whose subclasses supply a list of string keys and a name.
 */
package app.core;

import java.util.List;

public abstract class AbstractNameProvider {
    public abstract List<String> getKeys();

    public abstract String getName();
}
