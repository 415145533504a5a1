/*
 * A button's two colour strings, text and link; all non-null, compared by value.
 */
package team.uptech.strimmerz.data.api.model.response

data class SplashButton(val buttonColor: String, val textColor: String, val text: String, val link: String)
