/*
 * Holds one splash button's colour strings, label and link as plain values.
 */
package team.uptech.strimmerz.presentation.screens.splash

data class Button(val buttonColor: String, val textColor: String, val text: String, val link: String)
