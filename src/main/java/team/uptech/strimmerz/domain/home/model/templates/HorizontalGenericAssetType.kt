/*
 * Lists media kinds; HorizontalGeneric.videoLink returns its asset only when the type is VIDEO,
 * otherwise null.
 */
package team.uptech.strimmerz.domain.home.model.templates

enum class HorizontalGenericAssetType {
    VIDEO,
    IMAGE
}
