/*
 * Three style strings for border, background and text, with a shared DEFAULT instance.
 */
package team.uptech.strimmerz.domain.model

class Format (val border: String, val background: String, val text: String) {

    companion object {
        val DEFAULT = Format("#ffbe23", "#FF847C", "#FFFFFF")
    }
}
