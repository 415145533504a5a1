/*
 * Display data for a single frame: whether it is unlocked or locked, plus an optional error text.
 */
package team.uptech.strimmerz.domain.frames

class FrameDetails(
    val name: String?,
    val asset: String?,
    val title: String?,
    val description: String?,
    val status: FrameStatus?,
    val error: String? = null
) {

    sealed class FrameStatus {
        object Unlocked : FrameStatus()
        /**
         * Locked carries an unlock message and asset, both empty when not given.
         */
        class Locked(
            val unlockMessage: String = "",
            val unlockAsset: String = ""
        ) : FrameStatus()
    }

}
