/*
 * Predicate that decides whether a given RxJava Disposable is accepted.
 */
package app.core;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Filter {
    boolean accept(Disposable item);
}
