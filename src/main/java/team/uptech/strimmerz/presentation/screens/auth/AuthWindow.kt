/*
 * Lets auth screens close their hosting window without knowing its class.
 */
package team.uptech.strimmerz.presentation.screens.auth

interface AuthWindow {
    fun close()
}
