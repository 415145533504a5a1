package team.uptech.strimmerz.presentation.video_player

/**
 * The user agent is sent on network requests built by VideosCache.
 */
object ExoPlayerConst {

    /** [String] user agent used by the player's data sources. */
    const val EXO_PLAYER_USER_AGENT = "ripkord.tv"
}
