/*
 * Models the outcome of fetching a raw log list as either an open Failure or a Success holding the
 * list bytes and their signature.
 */
package app.core

/**
 * Result of obtaining a raw log list.
 */
sealed interface RawLogListResult {
    /**
     * Failed result.
     */
    open class Failure : RawLogListResult

    /**
     * Successful result holding the raw log list and its signature.
     */
    class Success(val logList: ByteArray, val signature: ByteArray) :
        RawLogListResult {

        /**
         * Compares array contents, not references, so two Success values with equal bytes are
         * equal; subclasses never match because of the exact class check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!logList.contentEquals(other.logList)) return false
            if (!signature.contentEquals(other.signature)) return false

            return true
        }

        /**
         * Combines both content hashes with multiplier 31, staying consistent with equals.
         */
        override fun hashCode(): Int {
            var result = logList.contentHashCode()
            result = 31 * result + signature.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "Success(logList=${logList.contentToString()}, signature=${signature.contentToString()})"
        }
    }

}
