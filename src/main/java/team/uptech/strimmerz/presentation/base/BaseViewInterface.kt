/*
 * Declares the four message calls whose signatures match the public show methods of BaseVM.
 */
package team.uptech.strimmerz.presentation.base

interface BaseViewInterface
{
    fun showMessage(message: String)

    fun showMessageWithTitle(title: String, message: String)

    fun showError(error: Throwable)

    fun showError(errorMessage: String)
}
