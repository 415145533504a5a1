/*
 * The media screen implements this contract: it renders props, exposes click streams for the
 * presenter to throttle, and closes when asked.
 */
package team.uptech.strimmerz.presentation.screens.media

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.media.model.MediaProps

interface MediaViewInterface : BaseViewInterface {

    fun render(props: MediaProps)

    fun actionClicks(): Observable<Unit>

    fun closeClicks(): Observable<Unit>

    fun closeItself()

}
