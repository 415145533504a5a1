// Stand-in for androidx.renderscript's ScriptIntrinsicBlur (shipped only with the SDK build tools): a box blur run on the CPU.
package androidx.renderscript

import kotlin.math.roundToInt

class ScriptIntrinsicBlur private constructor() {
    private var radius = 5f
    private var input: Allocation? = null

    /** Blur radius in pixels, more than 0 and at most 25. */
    fun setRadius(radius: Float) {
        require(radius > 0f && radius <= 25f) { "Radius must be in (0, 25], got $radius" }
        this.radius = radius
    }

    fun setInput(input: Allocation) {
        this.input = input
    }

    /** Writes the blurred input into [output]; both may be the same allocation. */
    fun forEach(output: Allocation) {
        val input = checkNotNull(input) { "setInput was not called" }
        val width = input.type.x
        val height = input.type.y
        require(output.type.x == width && output.type.y == height) { "Input and output sizes differ" }
        val r = radius.roundToInt().coerceAtLeast(1)
        val rows = IntArray(width * height)
        boxBlur(input.pixels, rows, width, height, 1, width, r)
        boxBlur(rows, output.pixels, height, width, width, 1, r)
    }

    /** Nothing native to free. */
    fun destroy() {}

    /**
     * Averages each channel over 2r+1 pixels along [lines] lines of [length] pixels, a sliding sum
     * per line. Pixel i of a line is at lineIndex * lineStride + i * step; edge pixels repeat.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStride: Int, r: Int) {
        val window = 2 * r + 1
        val sums = IntArray(4)
        for (line in 0 until lines) {
            val start = line * lineStride
            fun pixel(i: Int) = src[start + i.coerceIn(0, length - 1) * step]
            sums.fill(0)
            for (i in -r..r) addChannels(sums, pixel(i), 1)
            for (i in 0 until length) {
                dst[start + i * step] = (sums[0] / window shl 24) or (sums[1] / window shl 16) or
                    (sums[2] / window shl 8) or (sums[3] / window)
                addChannels(sums, pixel(i + r + 1), 1)
                addChannels(sums, pixel(i - r), -1)
            }
        }
    }

    private fun addChannels(sums: IntArray, color: Int, sign: Int) {
        sums[0] += sign * (color ushr 24)
        sums[1] += sign * (color shr 16 and 0xff)
        sums[2] += sign * (color shr 8 and 0xff)
        sums[3] += sign * (color and 0xff)
    }

    companion object {
        @JvmStatic
        fun create(rs: RenderScript, element: Element): ScriptIntrinsicBlur {
            require(element.rs === rs) { "Element belongs to another RenderScript" }
            return ScriptIntrinsicBlur()
        }
    }
}
