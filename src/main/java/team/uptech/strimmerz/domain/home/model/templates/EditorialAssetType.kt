/*
 * Lists the two media kinds that an editorial item's asset can be.
 */
package team.uptech.strimmerz.domain.home.model.templates

enum class EditorialAssetType {
    VIDEO,
    IMAGE
}
