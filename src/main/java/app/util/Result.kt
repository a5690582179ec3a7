/*
 * Holds either a success value or a failure reason; Nothing on the unused side lets each subtype
 * fit any Result.
 */
package app.util

sealed class Result<out Success, out Failure> {

    data class Success<Success>(
        val value: Success,
    ) : Result<Success, Nothing>()

    data class Failure<Failure>(
        val reason: Failure,
    ) : Result<Nothing, Failure>()
}
