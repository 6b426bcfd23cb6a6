package app.core;

/** One item of a result list, as ItemsProvider and ResultListener hand them on. */
public interface ResultItem {
}
