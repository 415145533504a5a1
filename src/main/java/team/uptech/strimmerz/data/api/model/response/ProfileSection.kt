/*
 * Names a profile section with a header and its ordered list of SectionRow entries.
 */
package team.uptech.strimmerz.data.api.model.response

class ProfileSection(
    val header: String,
    val rows: List<SectionRow>
)
