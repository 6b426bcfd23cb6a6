/*
 * Two callbacks: one receives a raw ArrayList of results, the other a ResultItem list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface ResultListener {
    void onResults(ArrayList results);

    void onProductsLoaded(List<ResultItem> items);
}
