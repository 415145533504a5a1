// Stand-in for androidx.renderscript's Element (shipped only with the SDK build tools): a cell of four 8-bit channels.
package androidx.renderscript

class Element private constructor(val rs: RenderScript) {
    companion object {
        @JvmStatic
        fun RGBA_8888(rs: RenderScript) = Element(rs)

        @JvmStatic
        fun U8_4(rs: RenderScript) = Element(rs)
    }
}
