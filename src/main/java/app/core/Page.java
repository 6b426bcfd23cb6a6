package app.core;

/** One page of a paged listing, as PageHandle's refresh and error holders carry it. */
public interface Page {
}
