// Stand-in for Agora's IRtcEngineEventHandler (its engine needs native code a JVM can't load): the engine's callbacks, no-ops by default.
package io.agora.rtc

abstract class IRtcEngineEventHandler {
    open fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}
    open fun onUserJoined(uid: Int, elapsed: Int) {}
    open fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {}
    open fun onLeaveChannel(stats: RtcStats?) {}
    open fun onVideoStopped() {}
    open fun onConnectionLost() {}
    open fun onError(err: Int) {}

    /** Statistics of a channel session: how long it lasted, in seconds. */
    class RtcStats(@JvmField val totalDuration: Int)

    object ClientRole {
        const val CLIENT_ROLE_BROADCASTER = 1
        const val CLIENT_ROLE_AUDIENCE = 2
    }
}
