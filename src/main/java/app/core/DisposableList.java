/*
 * Tracks Disposable resources so they can all be disposed together, once. A volatile flag gives a
 * lock-free fast path, and every change re-checks it under the object's monitor. After dispose(),
 * add() disposes late arrivals at once and accept() refuses removal. The list is created on the
 * first add and set to null on disposal.
 */
package app.core;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class DisposableList implements Disposable, Filter {
    public LinkedList disposables;

    public volatile boolean disposed;

    @Override
    public boolean accept(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if(disposed) {
            return false;
        }
        synchronized (this) {
            if(disposed) {
                return false;
            }
            return this.disposables != null && this.disposables.remove(disposable) ? true : false;
        }
    }

    public boolean add(Disposable disposable) {

        if(!this.disposed) {
            synchronized (this) {
                if(!this.disposed) {
                    LinkedList linkedList = this.disposables;
                    if(linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {

        if (disposed) {
            return;
        }
        List<Disposable> set;

        synchronized (this) {

            if (disposed) {
                return;
            }

            // The flag is set and the list detached inside the lock, but the resources are
            // disposed only after the lock is released, so their own dispose() calls run outside
            // it.
            disposed = true;

            set = disposables;

            disposables = null;
        }

        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable o : set) {

            Disposable disposable2 = (Disposable) o;

            try {
                disposable2.dispose();
            } catch (Throwable throwable2) {
                // Fatal errors propagate at once and stop the loop. Other errors are collected so
                // that every remaining resource is still disposed.
                Exceptions.throwIfFatal(throwable2);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(throwable2);
            }

        }

        if (errors != null) {

            // A single error is rethrown as-is when unchecked and wrapped when checked. Two or
            // more are bundled into one CompositeException.
            if (errors.size() == 1) {
                Throwable firstError = (Throwable) errors.get(0);
                throw ExceptionHelper.wrapOrThrow(firstError);
            }
            CompositeException compositeError = new CompositeException(errors);
            throw compositeError;
        }
    }

}
