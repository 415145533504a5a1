/*
 * Lets a screen attach and later detach the view that shows custom modals.
 */
package team.uptech.strimmerz.presentation.custom_modal

interface CustomModalFeatureInterface
{
    fun attachCustomModalView(view: CustomModalViewInterface)

    fun detachCustomModalView(view: CustomModalViewInterface)
}
