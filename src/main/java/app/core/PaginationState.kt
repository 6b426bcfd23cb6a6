/*
 * Wraps a single page index; pageNumber always returns the same value as page.
 */
package app.core

/** The page of a paged list that is to be loaded. */
data class PaginationState(@JvmField val page: Int) {
    val pageNumber: Int get() = page
}
