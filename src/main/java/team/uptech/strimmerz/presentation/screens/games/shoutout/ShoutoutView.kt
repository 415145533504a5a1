/*
 * Renders one shoutout card. Each constructor inflates the same layout into this frame, and
 * displayContents then fills in the avatar, the frame image, an optional animated foreground
 * layer, a tinted background and the formatted text. displayContents must run after construction,
 * because it looks up child views by id and those views exist only once inflation has happened.
 * Both color strings go through Color.parseColor, so a malformed value throws
 * IllegalArgumentException.
 */
package team.uptech.strimmerz.presentation.screens.games.shoutout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class ShoutoutView : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.shoutout_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.shoutout_layout, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.shoutout_layout, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int,
        defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        inflate(context, R.layout.shoutout_layout, this)
    }


    fun displayContents(
        userAvatar: String?,
        userFrame: String?,
        username: String,
        shoutoutData: String,
        color: String,
        fontColor: String,
        fgLayer: String?,
        size: Float) {
        // A null avatar URL shows the bundled circular placeholder drawable instead of loading an
        // image.
        if (userAvatar != null) {
            val avatarIV = findViewById<ImageView>(R.id.avatarIV)
            ImageUtils.loadUserAvatar(userAvatar, avatarIV, needForcePlaceholder = true)
        } else {
            findViewById<ImageView>(R.id.avatarIV).setImageResource(R.drawable.user_avatar_circle)
        }

        // Unlike the avatar, the frame has no null branch, so userFrame is handed to loadAny as it
        // is.
        Glide.with(this).loadAny(userFrame).into(findViewById<ImageView>(R.id.frameIV))

        // A null foreground layer hides the Lottie view with GONE, so it takes no space in the
        // layout; otherwise the view is made visible and its animation is loaded from the URL.
        if (fgLayer != null) {
            findViewById<LottieAnimationView>(R.id.fgLayerView).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.fgLayerView).setAnimationFromUrl(fgLayer)
        } else {
            findViewById<LottieAnimationView>(R.id.fgLayerView).visibility = View.GONE
        }


        // mutate() gives this view its own drawable state, so setColor does not tint other views
        // that share the same background resource. The cast requires the container background in
        // the layout to be a GradientDrawable, otherwise it throws ClassCastException.
        val drawable = (findViewById<View>(R.id.container)!!.background.mutate() as GradientDrawable)
        drawable.setColor(Color.parseColor(color))

        findViewById<View>(R.id.container)!!.background = drawable

        findViewById<CustomFontTextView>(R.id.shoutoutText).setTextColor(Color.parseColor(fontColor))
        // The pattern receives username first and shoutoutData second as its format arguments.
        findViewById<CustomFontTextView>(R.id.shoutoutText).text = context.getString(
            R.string.shoutouts_module_username_with_text_pattern,
            username,
            shoutoutData
        )
    }
}
