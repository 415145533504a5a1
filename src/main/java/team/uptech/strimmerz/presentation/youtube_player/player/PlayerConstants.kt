/*
 * Maps the integer codes the page sends into enums. A code that matches no entry becomes UNKNOWN.
 */
package team.uptech.strimmerz.presentation.youtube_player.player

/**
 * States and errors as the IFrame player reports them, with the codes it uses.
 */
object PlayerConstants {

    enum class PlayerState(val code: Int) {
        /**
         * Int.MIN_VALUE is never a reported code, so UNKNOWN is only the fallback: fromCode(4)
         * gives UNKNOWN, because 4 is not listed.
         */
        UNKNOWN(Int.MIN_VALUE),
        UNSTARTED(-1),
        ENDED(0),
        PLAYING(1),
        PAUSED(2),
        BUFFERING(3),
        VIDEO_CUED(5);

        companion object {
            fun fromCode(code: Int): PlayerState = values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }

    /**
     * The vararg lets one error cover several codes: fromCode(150) gives
     * VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER. UNKNOWN has no codes, so it is reached only as the
     * fallback.
     */
    enum class PlayerError(vararg val codes: Int) {
        UNKNOWN,
        INVALID_PARAMETER_IN_REQUEST(2),
        HTML_5_PLAYER(5),
        VIDEO_NOT_FOUND(100),
        VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER(101, 150);

        companion object {
            fun fromCode(code: Int): PlayerError = values().firstOrNull { code in it.codes } ?: UNKNOWN
        }
    }
}
