/*
 * Callback the username presenter uses to close its screen.
 */
package team.uptech.strimmerz.presentation.screens.username

interface UserNameNavigator {
    fun closeItself()
}
