/*
 * Two drawing helpers. One is a text span that applies a typeface both when text is measured and
 * when it is drawn. The other is a Glide transformation that scales a bitmap to the requested
 * size. FitXY's equals, hashCode and disk cache key all come from the one ID string, so Glide
 * counts every instance as the same transformation and reuses cached results.
 */
package team.uptech.strimmerz.utils

import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws the spanned text in the given typeface.
 */
class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    /**
     * Both hooks set the typeface; measuring with one font and drawing with another would misplace
     * the glyphs.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}

/**
 * Stretches the image to exactly the target's size, ignoring its aspect ratio.
 */
class FitXY : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is FitXY

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "team.uptech.strimmerz.utils.FitXY"
    }
}
