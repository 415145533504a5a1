// Stand-in for androidx.renderscript's RenderScript (shipped only with the SDK build tools): a context for CPU-side scripts.
package androidx.renderscript

import android.content.Context

class RenderScript private constructor(val applicationContext: Context) {
    /** Nothing is held outside the JVM, so there is nothing to free. */
    fun destroy() {}

    companion object {
        @JvmStatic
        fun create(context: Context) = RenderScript(context.applicationContext)
    }
}
