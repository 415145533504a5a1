/*
 * Holds an optional background color and image; either may be null.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class ContentBackground(
    val color:String?,
    val image:String?)
