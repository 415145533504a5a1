/*
 * Creates one VideoPlayersPool and one VideosCache per component, each from the graph's Context.
 * Because both are singletons, every class that injects them shares the same pool and cache.
 */
package team.uptech.strimmerz.di.general.video_players

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache

@Module
class VideoPlayersModule {

    @Singleton
    @Provides
    fun provideVideoPlayersPool(context: Context): VideoPlayersPool {
        return VideoPlayersPool(context)
    }

    @Singleton
    @Provides
    fun provideVideosCache(context: Context): VideosCache {
        return VideosCache(context)
    }
}
