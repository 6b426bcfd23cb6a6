package app.core;

import java.util.ArrayList;

public interface ResultBuilder<T> {
    /**
     * Builds a result from a parent and the list of its children.
     */
    Object build(Matchable parent, ArrayList children);
}
