/*
 * Contract for a named element that links itself using two node lists.
 */
package app.core;

import java.util.List;

public interface Node {
    void link(List<Node> linkData, List<Node> handlerPOJO);

    String getName();
}
