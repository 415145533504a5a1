/*
 * Sealed video source in which each variant exposes its single string through videoLink.
 */
package team.uptech.strimmerz.domain.game.flow.model

sealed class Media {
    data class YouTube(val link: String) : Media() {
        override val videoLink: String
            get() = link
    }

    data class Agora(val channelName: String) : Media() {
        override val videoLink: String
            get() = channelName
    }

    abstract val videoLink: String

    companion object {
        /**
         * Maps a numeric id to a variant: 0 gives Agora(action), 1 gives YouTube(action), and any
         * other id returns null.
         */
        fun fromId(id: Int, action: String): Media? {
            return when (id) {
                0 -> Agora(action)
                1 -> YouTube(action)
                else -> null
            }
        }
    }
}
