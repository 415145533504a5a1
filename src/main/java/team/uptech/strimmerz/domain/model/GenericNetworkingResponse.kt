package team.uptech.strimmerz.domain.model

/**
 * A wrapper around a response. It tells whether the request was successful and contains an optional result
 * and an optional error.
 * */
class GenericNetworkingResponse<out T> constructor(success: Boolean, result: T? = null, error: Throwable? = null) {
    /**
     * Stored as passed; nothing ties success to result or error being set.
     */
    val success: Boolean = success
    val result: T? = result
    val error: Throwable? = error
}
