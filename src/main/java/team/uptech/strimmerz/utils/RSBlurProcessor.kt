/*
 * Blurs a bitmap on the RenderScript context it is given, using the intrinsic Gaussian blur at a
 * fixed radius. Each call allocates input and output buffers sized to the bitmap, runs the script
 * once, and frees them before returning.
 */
package team.uptech.strimmerz.utils

import android.graphics.Bitmap

import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import androidx.renderscript.Type

class RSBlurProcessor(private val rs: RenderScript){
    fun blur(bitmap: Bitmap): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Allocate memory for Renderscript to work with
        val blurredBitmap = Bitmap.createBitmap(bitmap)
        val type = Type.Builder(rs, Element.RGBA_8888(rs))
            .setX(bitmapWidth)
            .setY(bitmapHeight)
            .setMipmaps(false)
            .create()
        val input = Allocation.createTyped(rs, type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // RADIUS is 25, the largest radius ScriptIntrinsicBlur accepts.
        script?.setRadius(RADIUS.toFloat())
        input?.copyFrom(bitmap)
        script?.setInput(input)
        // Output goes to a separate allocation of the same type; the result is then copied out.
        val output = Allocation.createTyped(rs, type)
        script?.forEach(output)
        output?.copyTo(blurredBitmap)
        // Releases the native memory held by both allocations and the script, so nothing carries
        // over between calls.
        input?.destroy()
        output?.destroy()
        script?.destroy()
        return blurredBitmap
    }

    companion object {
        private var RADIUS = 25
    }
}
