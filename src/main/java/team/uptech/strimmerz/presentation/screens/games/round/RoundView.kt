/*
 * Base for round screens: a FrameLayout whose subclasses fill in the show, hide, video and layout
 * hooks, while this class supplies dialogs, vibration and a blur overlay. Each constructor turns
 * on the drawing cache, which blur later snapshots. Each constructor also takes a vibration
 * manager from the in-game component when one exists. Callers pass in the host video holder
 * through setMediaPlayer, which then lets the subclass bind its surface views. blur and unblur
 * work as a pair: blur creates a bitmap and shows it in the subclass's image view, and unblur
 * hides it and frees that bitmap.
 */
package team.uptech.strimmerz.presentation.screens.games.round

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.renderscript.RenderScript
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.host_video.HostVideoHolder
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.presentation.widget.ConfettiWindow
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.RSBlurProcessor

abstract class RoundView : FrameLayout, BaseViewInterface {

    var confettiWindow: ConfettiWindow? = null
    /**
     * Set only if the in-game component existed when the view was built; otherwise vibrateTick and
     * vibrateDoubleTick throw because it stays uninitialized.
     */
    protected lateinit var vibrationManager: VibrationManagerInterface
    /**
     * Set by setMediaPlayer; subclasses must not read it before that call.
     */
    protected lateinit var mediaPlayerHolder: HostVideoHolder

    constructor(context: Context?) : super(context) {
        // Needed so that blur has a drawingCache snapshot of this view to work from.
        isDrawingCacheEnabled = true
        StrimmerzApplication.diContainer.inGameComponent?.let { component ->
            vibrationManager = component.provideVibrationManager()
        }

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isDrawingCacheEnabled = true
        StrimmerzApplication.diContainer.inGameComponent?.let { component ->
            vibrationManager = component.provideVibrationManager()
        }

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        isDrawingCacheEnabled = true
        StrimmerzApplication.diContainer.inGameComponent?.let { component ->
            vibrationManager = component.provideVibrationManager()
        }

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        isDrawingCacheEnabled = true
        StrimmerzApplication.diContainer.inGameComponent?.let { component ->
            vibrationManager = component.provideVibrationManager()
        }
    }

    abstract fun show(round: Round)
    abstract fun hide()
    abstract fun initSurfaceViews()
    abstract fun blurIV(): ImageView
    abstract fun moveContentUp(pixelsToMoveUp: Int)
    abstract fun showVideo()
    abstract fun hideVideo()

    /**
     * Stores the holder before calling initSurfaceViews, so the subclass hook can already use
     * mediaPlayerHolder.
     */
    fun setMediaPlayer(mediaPlayerHolder: HostVideoHolder) {
        this.mediaPlayerHolder = mediaPlayerHolder
        initSurfaceViews()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok))
    }

    override fun showError(error: Throwable) {
        // Falls back to a fixed text when the throwable carries no message.
        DialogFactory.showMessage(error.message ?: "Something went wrong", context)
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    fun vibrateTick() {
        vibrationManager.vibrateTick()
    }

    fun vibrateDoubleTick() {
        vibrationManager.vibrateDoubleTick()
    }

    fun blur() {
        // Runs only above API 22; on older devices blur does nothing and the overlay stays hidden.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            val drawingCache = drawingCache
            if (drawingCache != null && !drawingCache.isRecycled) {
                val rsContext = RenderScript.create(context)
                val blur = try {
                    RSBlurProcessor(rsContext).blur(drawingCache)
                } finally {
                    rsContext.destroy()
                }
                blurIV().setImageBitmap(blur)
                blurIV().visibility = View.VISIBLE
            }
        }
    }

    /**
     * Undoes blur by hiding the overlay, detaching its bitmap and then recycling it. The bitmap is
     * read before setImageBitmap(null) so it can still be reached, and it is recycled only after
     * the view no longer shows it.
     */
    fun unblur() {
        if (android.os.Build.VERSION.SDK_INT > 22) {
            blurIV().visibility = View.GONE
            val blur = findViewById<ImageView>(R.id.blur)
            val bitmapDrawable = blur.drawable as? BitmapDrawable
            val bitmap = bitmapDrawable?.bitmap
            blurIV().setImageBitmap(null)
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
