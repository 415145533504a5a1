// Stand-in for androidx.renderscript's Allocation (shipped only with the SDK build tools): the pixels of a Type, in ARGB ints.
package androidx.renderscript

import android.graphics.Bitmap

class Allocation private constructor(val type: Type) {
    internal val pixels = IntArray(type.x * type.y)

    fun copyFrom(bitmap: Bitmap) {
        checkSize(bitmap)
        bitmap.getPixels(pixels, 0, type.x, 0, 0, type.x, type.y)
    }

    fun copyTo(bitmap: Bitmap) {
        checkSize(bitmap)
        bitmap.setPixels(pixels, 0, type.x, 0, 0, type.x, type.y)
    }

    /** Nothing native to free: the pixels are an ordinary array. */
    fun destroy() {}

    private fun checkSize(bitmap: Bitmap) =
        require(bitmap.width == type.x && bitmap.height == type.y) {
            "Bitmap is ${bitmap.width}x${bitmap.height}, allocation is ${type.x}x${type.y}"
        }

    companion object {
        @JvmStatic
        fun createTyped(rs: RenderScript, type: Type): Allocation {
            require(type.element.rs === rs) { "Type belongs to another RenderScript" }
            return Allocation(type)
        }
    }
}
