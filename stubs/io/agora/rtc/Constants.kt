// Stand-in for Agora's Constants (its engine needs native code a JVM can't load): the profile codes the app passes.
package io.agora.rtc

object Constants {
    const val CHANNEL_PROFILE_LIVE_BROADCASTING = 1
    const val AUDIO_PROFILE_SPEECH_STANDARD = 1
    const val AUDIO_SCENARIO_DEFAULT = 0
}
