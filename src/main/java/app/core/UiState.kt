/*
 * Models one request's lifecycle as a closed set of states, and its companion offers factories for
 * each state. Several factories and typealiases are extra names for the same construction:
 * success, emitSuccess, successOf and wrap all build Success, while error, both failed overloads
 * and emitFailure all build ActionState.
 */
package app.core

/**
 * State of a screen's request: idle, loading, done with data, failed with its throwable, or an
 * error to show with an optional action (retry) that the user can run.
 */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()

    object Loading : UiState<Nothing>()

    object Completed : UiState<Nothing>()

    data class Success<out T>(@JvmField val data: T) : UiState<T>() {
        /** [data] under the name the loaded-payload flows read it by. */
        val payload: T get() = data
    }

    data class Error(@JvmField val throwable: Throwable) : UiState<Nothing>() {
        /**
         * A throwable without a message yields "".
         */
        val message: String get() = throwable.message.orEmpty()
    }

    class ActionState(
        @JvmField val message: String = "",
        @JvmField val title: String? = null,
        @JvmField val subtitle: String? = null,
        @JvmField val errorCode: String? = null,
        @JvmField val actionText: String? = null,
        @JvmField val onAction: (() -> Unit)? = null,
    ) : UiState<Nothing>() {
        /**
         * callback holds the same lambda as onAction, fixed at construction.
         */
        @JvmField val callback: (() -> Unit)? = onAction

        /** The action's label, [actionText] under the other name the screens read it by. */
        val actionLabel: String? get() = actionText
    }

    typealias OutcomeStateAction = ActionState

    typealias Failure = Error

    typealias Loaded<T> = Success<T>

    companion object {
        @JvmStatic fun loading(): UiState<Nothing> = Loading

        @JvmStatic fun <T> success(data: T): UiState<T> = Success(data)

        // A null message becomes "", and subtitle is always null here, so error(retry = r) gives
        // ActionState with message "" and onAction r.
        @JvmStatic fun error(
            message: String? = null,
            title: String? = null,
            errorCode: String? = null,
            actionText: String? = null,
            retry: (() -> Unit)? = null,
        ): UiState<Nothing> = ActionState(message.orEmpty(), title, null, errorCode, actionText, retry)

        fun <T> emitSuccess(data: T): UiState<T> = Success(data)

        fun <T> successOf(data: T): UiState<T> = Success(data)

        fun <T> wrap(data: T): UiState<T> = Success(data)

        // Unlike error, this keeps the throwable by building Error rather than ActionState.
        fun fromError(throwable: Throwable): UiState<Nothing> = Error(throwable)

        fun failed(message: String?): UiState<Nothing> = error(message)

        // The title comes first here, but error takes the message first, so the arguments are
        // swapped back in the call.
        fun failed(title: String?, message: String?): UiState<Nothing> = error(message, title)

        fun emitFailure(errorMessage: String?, errorCode: String? = null): UiState<Nothing> =
            error(errorMessage, errorCode = errorCode)
    }
}
