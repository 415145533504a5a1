/*
 * Defines the view side of the toast container: the presenter hands a ToastContainerProps snapshot
 * to render, and the view reports taps and swipes back as the same Toast values through two
 * streams. Toasts are built from incoming socket messages, and the caller chooses the click
 * action.
 */
package team.uptech.strimmerz.presentation.screens.games.toast

import io.reactivex.Observable
import java.util.Date
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface ToastContainerContract {
    interface View : BaseViewInterface {
        fun render(props: ToastContainerProps)
        fun toastClicks(): Observable<ToastContainerProps.Toast>
        fun toastDismissals(): Observable<ToastContainerProps.Toast>
        data class ToastContainerProps(
            val toasts: ArrayList<Toast>
        ) {
            // Toast is a data class, so equality is by value: the presenter removes toasts by
            // equals, which means two toasts with identical fields count as the same and remove()
            // drops only the first match.
            data class Toast(
                val title: String,
                val subtitle: String?,
                val icon: String,
                val expiresAt: Date?,
                val color: String,
                val fontColor: String,
                val fgLayer: String?,
                val action: ToastAction
            ) {
                companion object {
                    /**
                     * A null action falls back to DISMISS; every other field is copied unchanged
                     * from the message.
                     */
                    fun from(message: ToastMessage, action: ToastAction?) = Toast(
                        message.title,
                        message.subtitle,
                        message.icon,
                        message.expiresAt,
                        message.color,
                        message.fontColor,
                        message.fgLayer,
                        action ?: ToastAction.DISMISS
                    )
                }
            }

            // Decides what the presenter does when the toast is clicked.
            enum class ToastAction {
                DISMISS, USE_LIFELINE
            }

            companion object {
                /**
                 * Shared by all: the presenter, which adds and removes toasts in place, starts from
                 * its own empty list instead.
                 */
                val DEFAULT = ToastContainerProps(ArrayList())
            }
        }
    }
}
