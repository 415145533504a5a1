/*
 * Gives view models one LiveData channel for on-screen messages, where each show method replaces
 * its value with a new ScreenMessage, and handleError maps network failures to a fixed text before
 * showing and logging.
 */
package team.uptech.strimmerz.presentation.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import team.uptech.strimmerz.utils.logError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

abstract class BaseVM : ViewModel()
{
    val shownMessage = MutableLiveData<ScreenMessage>()

    fun showMessage(message: String)
    {
        shownMessage.value = ScreenMessage(message)
    }

    fun showMessageWithTitle(title: String, message: String)
    {
        shownMessage.value = ScreenMessage(message, title)
    }

    fun showError(error: Throwable)
    {
        shownMessage.value = ScreenMessage(error.message ?: "")
    }

    fun showError(errorMessage: String)
    {
        shownMessage.value = ScreenMessage(errorMessage)
    }

    fun handleError(e: Throwable)
    {
        // Unknown host and both timeout types share one text, and any other error shows its own
        // message or a fallback when that is null, so the shown text is never null.
        val message = when (e) {
            is UnknownHostException -> "No internet connection available"
            is SocketTimeoutException -> "No internet connection available"
            is TimeoutException -> "No internet connection available"
            else -> e.message ?: "An error has occurred"
        }

        showError(message)

        logError(this, e)
    }
}
