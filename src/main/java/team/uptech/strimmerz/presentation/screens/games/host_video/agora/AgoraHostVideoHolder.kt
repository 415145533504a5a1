/*
 * Plays a host's live video by joining a broadcast channel through an Agora RtcEngine as a
 * receive-only audience member. onCreate must run first to build and configure the engine, and
 * onStart then joins the channel named by the link. The engine's callbacks store the remote uid
 * when its first frame decodes, and clear it on stop, leave, connection loss or error.
 * setVideoView binds a SurfaceView from createVideoView to that uid, so it can only render after
 * videoStartedListener has fired.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.agora

import android.content.Context
import android.view.SurfaceView
import android.view.View

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.host_video.HostVideoHolder
import team.uptech.strimmerz.utils.logError

class AgoraHostVideoHolder(val context: Context, val videoStartedListener: () -> Unit): HostVideoHolder {
    private val TAG = "AgoraHostVideoHolder"

    var agoraRTCEngine: RtcEngine? = null
    val agoraRTCEngineListener = object : IRtcEngineEventHandler() {
        override fun onVideoStopped() {
            super.onVideoStopped()
            remoteVideoUID = null
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            remoteVideoUID = null
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            remoteVideoUID = null
        }

        override fun onError(err: Int) {
            super.onError(err)
            remoteVideoUID = null
            logError(TAG,  Exception("An error occurred when playing live stream: $err"))
        }

        // The uid is stored before the listener runs, so the listener can call setVideoView
        // straight away.
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            remoteVideoUID = uid
            videoStartedListener.invoke()
        }
    }
    private var remoteVideoUID: Int? = null

    override fun onCreate(context: Context) {
        agoraRTCEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), agoraRTCEngineListener)
        agoraRTCEngine?.apply {
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
            setAudioProfile(Constants.AUDIO_PROFILE_SPEECH_STANDARD, Constants.AUDIO_SCENARIO_DEFAULT)
            // Video is enabled for receiving only: camera capture is off and the microphone stream
            // is muted, since this side just watches.
            enableVideo()
            enableLocalVideo(false)
            muteLocalAudioStream(true)
        }
    }

    override fun onStart(link: String) {
        // The link is used as the channel name, with no token or extra info, and uid 0 lets the
        // engine assign this client's uid.
        agoraRTCEngine?.joinChannel(null, link,null,  0)
    }

    override fun onStop() {
        agoraRTCEngine?.leaveChannel()
    }

    override fun onDestroy() {
        agoraRTCEngine?.apply {
            leaveChannel()
            // The field is nulled before the engine is destroyed, so later lifecycle calls on this
            // holder do nothing.
            this@AgoraHostVideoHolder.agoraRTCEngine = null
            RtcEngine.destroy()
        }
    }

    override fun setVideoView(view: View, shouldScaleToFit: Boolean) {
        when (view) {
            is SurfaceView -> {
                remoteVideoUID?.let {
                    // FIT shows the whole frame with letterboxing, while HIDDEN fills the view and
                    // crops the overflow.
                    VideoCanvas(view, if (shouldScaleToFit) VideoCanvas.RENDER_MODE_FIT else VideoCanvas.RENDER_MODE_HIDDEN, it).let {
                        agoraRTCEngine?.setupRemoteVideo(it)
                    }
                } ?: logError(IllegalStateException("No remote video UID for the player"))
            }
            else -> logError(IllegalArgumentException("AgoraHostVideoHolder should receive only surface views for setVideoView()"))
        }
    }

    override fun createVideoView(context: Context, isAtop: Boolean): View {
        return RtcEngine.CreateRendererView(context).apply {
            if (isAtop) {
                // Places this surface above other SurfaceViews in the same window.
                setZOrderMediaOverlay(true)
            }
        }
    }
}
