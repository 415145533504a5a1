/*
 * Lists media kinds; Horizontal.videoLink returns the asset only when the type is VIDEO, otherwise
 * null.
 */
package team.uptech.strimmerz.domain.home.model.templates

enum class HorizontalAssetType {
    VIDEO,
    IMAGE
}
