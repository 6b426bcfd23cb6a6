package app.core;

import java.util.ListIterator;

/**
 * Implementations edit through the given iterator rather than the list itself, so the iteration
 * stays valid.
 */
public interface ListModifier {
    /**
     * Updates the list behind the given iterator.
     *
     * @param lic {@link ListIterator} representing the list to be updated.
     */
    void modify(ListIterator<Node> lic);
  }
