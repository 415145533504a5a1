/*
 * What the delegate needs from a display: showing or hiding a modal, plus a stream of clicked
 * links.
 */
package team.uptech.strimmerz.presentation.custom_modal

import io.reactivex.Observable
import team.uptech.strimmerz.domain.custom_modal.CustomModalSetup

interface CustomModalViewInterface
{
    fun showModal(setup: CustomModalSetup)
    fun hideModal()
    fun buttonClicks(): Observable<String>
}
