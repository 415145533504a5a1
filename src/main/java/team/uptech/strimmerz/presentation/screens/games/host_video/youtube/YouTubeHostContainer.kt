/*
 * Sizes a YouTubeHostView child from the container's width and centers it vertically. onMeasure
 * fixes the child's exact size and onLayout places it from the measured heights; a first child of
 * any other type is neither measured nor laid out here.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.youtube

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubeHostContainer : FrameLayout {
    companion object {
        private const val YOUTUBE_ASPECT_RATIO = 16f / 9f
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 0 && getChildAt(0) is YouTubeHostView) {
            // The child's height is the width times 16/9, so a 900px width gives a 900x1600 child.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                    (width * YOUTUBE_ASPECT_RATIO).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount > 0 && getChildAt(0) is YouTubeHostView) {
            val childHeight = getChildAt(0).measuredHeight
            // For a 1000px-high container and a 1600px child, top is -300 and bottom is 1300, so
            // the child can reach past both edges.
            getChildAt(0).layout(0, measuredHeight / 2 - childHeight / 2, measuredWidth, measuredHeight / 2 + childHeight / 2)
        }
    }
}
