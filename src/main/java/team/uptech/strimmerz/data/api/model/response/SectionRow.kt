/*
 * One row: required title, with optional asset, link, value, background and colours.
 */
package team.uptech.strimmerz.data.api.model.response

class SectionRow(
    val asset: String?,
    val link: String?,
    val title: String,
    val value: String?,
    val background: String?,
    val titleColor: String?,
    val valueColor: String?
)
