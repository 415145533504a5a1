/*
 * One page with an id, a name, ordered sections and an optional theme.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class PageView(
    val id: String,
    val name: String,
    val sections: List<ViewSection>,
    val theme: Theme?
)
