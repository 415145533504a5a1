/*
 * Wraps a handler as a function object; invoking it runs the handler.
 */
package team.uptech.strimmerz.utils

internal class NoAppForEmailAction(private val noAppForEmailHandler: () -> Unit) : () -> Unit {
    override fun invoke() {
        noAppForEmailHandler.invoke()
    }
}
