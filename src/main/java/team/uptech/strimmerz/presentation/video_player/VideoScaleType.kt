/*
 * Defines strategies that turn the video's size and the target view's size into a Matrix.
 * VideoPlayerHolder passes that Matrix to TextureView.setTransform on each video size change.
 */
package team.uptech.strimmerz.presentation.video_player

import android.graphics.Matrix
import team.uptech.strimmerz.utils.UIUtils

interface VideoScaleType {
    /**
     * Heights come before widths in both pairs, and callers must keep this order.
     */
    fun getScaleMatrix(
        videoHeight: Float,
        videoWidth: Float,
        viewHeight: Float,
        viewWidth: Float
    ): Matrix

    /**
     * Both objects only delegate to UIUtils, so the scaling math itself lives there.
     */
    object CenterCrop : VideoScaleType {
        override fun getScaleMatrix(
            videoHeight: Float,
            videoWidth: Float,
            viewHeight: Float,
            viewWidth: Float
        ): Matrix {
            return UIUtils.getScaleMatrixForCenterCrop(
                videoHeight, videoWidth, viewHeight, viewWidth
            )
        }
    }

    object CenterInside : VideoScaleType {
        override fun getScaleMatrix(
            videoHeight: Float,
            videoWidth: Float,
            viewHeight: Float,
            viewWidth: Float
        ): Matrix {
            return UIUtils.getScaleMatrixForCenterInside(
                videoHeight, videoWidth, viewHeight, viewWidth
            )
        }
    }
}
