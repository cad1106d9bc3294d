/*
 * Represents an outcome as Success with non-null data or Error with an exception.
 */
package taldarel.model

sealed class Result<out T> {

    data class Success<out T : Any>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        /**
         * The sealed hierarchy keeps this when exhaustive without an else branch.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
