/*
 * Contract for views that adapt to a new keyboard height asynchronously.
 */
package team.uptech.strimmerz.presentation.templates

import io.reactivex.Completable

interface TemplateViewThatHandlesKeyboard {
    fun handleKeyboardHeight(newHeight: Int): Completable
}
