// Stand-in for Agora's RtcEngine (its engine needs native code a JVM can't load): joins channels locally, where the host is already broadcasting.
package io.agora.rtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.SurfaceView
import io.agora.rtc.video.VideoCanvas
import kotlin.random.Random

/**
 * One engine per process. Events reach the handler on the main thread, after the call that causes
 * them. In a joined channel a broadcaster (uid from the channel name) is present, and its first
 * video frame is reported decoded once video is enabled. Nothing is published or drawn.
 */
class RtcEngine private constructor(private val handler: IRtcEngineEventHandler) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var videoEnabled = false
    private var channel: String? = null
    private var joinedAt = 0L

    @Volatile
    private var destroyed = false

    fun setChannelProfile(profile: Int) = settingResult(profile == Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)

    fun setClientRole(role: Int) =
        settingResult(role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE ||
            role == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)

    fun setAudioProfile(profile: Int, scenario: Int) = settingResult(profile >= 0 && scenario >= 0)

    fun enableVideo(): Int {
        videoEnabled = true
        return OK
    }

    /** Local capture and sending: this engine never publishes, so there is nothing to switch. */
    fun enableLocalVideo(enabled: Boolean) = OK

    fun muteLocalAudioStream(muted: Boolean) = OK

    fun joinChannel(token: String?, channelName: String, optionalInfo: String?, optionalUid: Int): Int {
        if (channelName.isEmpty()) return ERR_INVALID_ARGUMENT
        if (channel != null) return ERR_REFUSED
        channel = channelName
        joinedAt = SystemClock.elapsedRealtime()
        val uid = if (optionalUid != 0) optionalUid else Random.nextInt(1, Int.MAX_VALUE)
        val hostUid = (channelName.hashCode() and Int.MAX_VALUE).coerceAtLeast(1)
        val withVideo = videoEnabled
        post {
            if (channel == channelName) {
                handler.onJoinChannelSuccess(channelName, uid, elapsed())
                handler.onUserJoined(hostUid, elapsed())
                if (withVideo) handler.onFirstRemoteVideoDecoded(hostUid, HOST_WIDTH, HOST_HEIGHT, elapsed())
            }
        }
        return OK
    }

    fun leaveChannel(): Int {
        if (channel != null) {
            val stats = IRtcEngineEventHandler.RtcStats(elapsed() / 1000)
            channel = null
            post { handler.onLeaveChannel(stats) }
        }
        return OK
    }

    /** Binds a remote user's video to the canvas view; the view stays as it is, as no frames arrive. */
    fun setupRemoteVideo(canvas: VideoCanvas) =
        settingResult(canvas.renderMode == VideoCanvas.RENDER_MODE_HIDDEN || canvas.renderMode == VideoCanvas.RENDER_MODE_FIT)

    private fun elapsed() = (SystemClock.elapsedRealtime() - joinedAt).toInt()

    private fun settingResult(valid: Boolean) = if (valid) OK else ERR_INVALID_ARGUMENT

    private fun post(event: () -> Unit) {
        mainHandler.post { if (!destroyed) event() }
    }

    companion object {
        private const val OK = 0
        private const val ERR_INVALID_ARGUMENT = -2
        private const val ERR_REFUSED = -5
        private const val HOST_WIDTH = 640
        private const val HOST_HEIGHT = 360

        private var engine: RtcEngine? = null

        /** Replaces any engine made before; its handler gets no further events. */
        @JvmStatic
        @Synchronized
        fun create(context: Context, appId: String, handler: IRtcEngineEventHandler): RtcEngine {
            require(appId.isNotBlank()) { "An app id is required" }
            engine?.destroyed = true
            return RtcEngine(handler).also { engine = it }
        }

        @JvmStatic
        @Synchronized
        fun destroy() {
            engine?.destroyed = true
            engine = null
        }

        @JvmStatic
        fun CreateRendererView(context: Context) = SurfaceView(context)
    }
}
