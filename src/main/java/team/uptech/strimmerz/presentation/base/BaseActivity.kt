/*
 * Shared base for activities: onCreate injects dependencies, sets the layout from contentView,
 * optionally enters immersive mode, keeps the screen on and starts keyboard-height tracking once
 * the content view has been posted. onStart registers a message listener that opens
 * RippleSwrveActivity for each incoming message. Immersive mode is reapplied when focus returns or
 * the keyboard height drops to zero. onDestroy releases the keyboard provider only if onCreate
 * assigned it.
 */
package team.uptech.strimmerz.presentation.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.swrve.sdk.SwrveSDK
import com.swrve.sdk.messaging.SwrveMessage
import com.swrve.sdk.messaging.SwrveMessageListener
import org.jetbrains.anko.intentFor
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightProvider
import team.uptech.strimmerz.presentation.screens.swrve.RippleSwrveActivity
import team.uptech.strimmerz.utils.DialogFactory

abstract class BaseActivity : AppCompatActivity(), BaseViewInterface, KeyboardHeightObserver {

    /**
     * Assigned in onCreate; onDestroy checks isInitialized before touching it.
     */
    lateinit var keyboardHeightProvider: KeyboardHeightProvider

    @get:LayoutRes
    abstract val contentView: Int

    /**
     * True makes hideSystemUI run in onCreate, on focus gain and on keyboard close.
     */
    protected abstract fun isNavigationHidden(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StrimmerzApplication.diContainer.component.inject( this)

        setContentView(contentView)
        if (isNavigationHidden()) {
            hideSystemUI()
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        keyboardHeightProvider = KeyboardHeightProvider(this)
        // Heights arrive at onKeyboardHeightChanged on this activity.
        keyboardHeightProvider.addKeyboardHeightObserver(this)

        // start the observer only when the window is fully drawn
        findViewById<View>(android.R.id.content).post { keyboardHeightProvider.start() }
    }

    override fun onStart() {
        super.onStart()

        // Registered on every start, so the listener captures whichever activity started most
        // recently.
        SwrveSDK.setMessageListener(object : SwrveMessageListener {
            override fun onMessage(message: SwrveMessage?) {
                // A null message is ignored; otherwise its id is passed under the "message_id"
                // extra.
                message?.let {message ->
                    val intent = intentFor<RippleSwrveActivity>()
                    intent.putExtra("message_id", message.id)
                    startActivity(intent)

                }
            }

            // The properties map is dropped, so both overloads behave the same.
            override fun onMessage(message: SwrveMessage?, properties: Map<String, String>?) = onMessage(message)
        })

    }

    override fun onDestroy() {
        // Observers are removed before close so no callback reaches this destroyed activity.
        if (this::keyboardHeightProvider.isInitialized) {
            keyboardHeightProvider.removeAllKeyboardHeightObservers()
            keyboardHeightProvider.close()
        }

        super.onDestroy()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, this)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(this, title, message, getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        // A null message becomes an empty string, so the dialog still appears.
        showError(error.message.orEmpty())
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus does nothing; bars are re-hidden only once focus comes back.
        if (hasFocus && isNavigationHidden()) {
            hideSystemUI()
        }
    }

    protected fun hideSystemUI() {
        // Sticky immersive: both bars hidden and the layout extends behind them; a swipe shows
        // them briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    protected fun showSystemUI() {
        // Keeps the layout flags so content does not shift, but drops the hide flags so the bars
        // show again.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Zero means the keyboard closed: a height of 540 leaves the bars alone, and the later
        // drop to 0 restores immersive mode. Orientation is ignored.
        if (height == 0 && isNavigationHidden()) {
            hideSystemUI()
        }
    }

    companion object {

        /**
         * Five seconds, in milliseconds.
         */
        const val NOTIFICATION_SCREEN_TIME = 5000L
    }

}
