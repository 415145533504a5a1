/*
 * Tracks the soft keyboard's height for a list of observers. start hooks one global-layout
 * listener onto the activity's decor view, and every layout pass then runs measure, which notifies
 * observers only when the height differs from the last one reported. close unhooks the listener
 * but keeps the observer list.
 */
package team.uptech.strimmerz.presentation.keyboard_height

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

/**
 * Measures the soft keyboard as the part of the activity's window that the visible frame no longer
 * covers, and tells the observers whenever that height changes.
 */
class KeyboardHeightProvider(private val activity: Activity?) {

    private val observers = mutableListOf<KeyboardHeightObserver>()
    private var rootView: View? = null
    /**
     * Last reported height; because it starts at 0, a closed keyboard at the first layout produces
     * no call.
     */
    private var keyboardHeight = 0

    /**
     * A single instance, so close removes exactly the listener that start added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    fun start() {
        // With no activity or no window, start returns and nothing is ever measured.
        val root = activity?.window?.decorView ?: return
        rootView = root
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun close() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = null
    }

    fun addKeyboardHeightObserver(observer: KeyboardHeightObserver) {
        observers.add(observer)
    }

    fun removeKeyboardHeightObserver(observer: KeyboardHeightObserver) {
        observers.remove(observer)
    }

    fun removeAllKeyboardHeightObservers() {
        observers.clear()
    }

    private fun measure() {
        val root = rootView ?: return
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // From API 23 the stable bottom inset is subtracted so it is not counted as keyboard;
        // older versions subtract nothing.
        val navigationBar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) root.rootWindowInsets?.stableInsetBottom ?: 0 else 0
        // Example: root 2000, visible bottom 1100, inset 100 gives 800; with the keyboard closed,
        // bottom 1900 gives 0, and coerceAtLeast keeps the result from going negative.
        val height = (root.height - visible.bottom - navigationBar).coerceAtLeast(0)
        if (height != keyboardHeight) {
            keyboardHeight = height
            val orientation = root.resources.configuration.orientation
            // Iterates over a copy so an observer may add or remove observers during its callback.
            observers.toList().forEach { it.onKeyboardHeightChanged(height, orientation) }
        }
    }
}
