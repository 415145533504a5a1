// Stand-in for androidx.renderscript's Type (shipped only with the SDK build tools): a 2D grid of elements, no mipmaps.
package androidx.renderscript

class Type private constructor(val element: Element, val x: Int, val y: Int) {
    class Builder(private val rs: RenderScript, private val element: Element) {
        private var x = 0
        private var y = 0

        fun setX(value: Int) = apply { x = value }
        fun setY(value: Int) = apply { y = value }
        fun setMipmaps(mipmaps: Boolean) = apply { require(!mipmaps) { "Mipmaps are not supported" } }

        fun create(): Type {
            require(x > 0 && y > 0) { "Type needs a size, got ${x}x$y" }
            require(element.rs === rs) { "Element belongs to another RenderScript" }
            return Type(element, x, y)
        }
    }
}
