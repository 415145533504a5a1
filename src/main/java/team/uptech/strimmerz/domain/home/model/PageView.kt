/*
 * A titled, themed page made of sections, searched for chat rows through hasChat.
 */
package team.uptech.strimmerz.domain.home.model

data class PageView(val id: String,
                    val title: String,
                    val sections: List<ViewSection>,
                    val theme: Theme) {

    fun hasChat(): Boolean = sections.any { it.hasChat() }
}
