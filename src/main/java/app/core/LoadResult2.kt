package app.core

/** Check of an input: Pending or Success when it passes, Failure with the message to show. */
sealed class LoadResult2 {
    /** message is never null. */
    class Failure(@JvmField val message: String) : LoadResult2()

    object Pending : LoadResult2()

    object Success : LoadResult2()
}
