/*
 * Bundles a page key with a value loader and separate holders for refresh and error pages, all
 * fixed at construction.
 */
package app.core;

public final class PageHandle<Key, Value> {
    public final ValueHolder<Page> onError;
    public final ValueHolder<Page> onRefresh;
    public final Key key;
    public final ValueHolder<Value> loader;

    public PageHandle(Key key, ValueHolder<Value> loader, ValueHolder<Page> onRefresh, ValueHolder<Page> onError) {
        this.key = key;
        this.loader = loader;
        this.onRefresh = onRefresh;
        this.onError = onError;
    }
}
