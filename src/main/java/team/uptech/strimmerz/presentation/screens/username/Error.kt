/*
 * Error kinds for the username screen; its only value marks a failed save.
 */
package team.uptech.strimmerz.presentation.screens.username

enum class Error {
    FAILED_TO_SAVE_USERNAME
}
