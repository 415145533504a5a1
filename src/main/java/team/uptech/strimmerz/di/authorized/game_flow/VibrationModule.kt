/*
 * Binds the vibration interface to the context-backed VibrationManager. The binding is cached once
 * per in-game component, so all injected views share one instance.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import android.content.Context
import dagger.Module
import dagger.Provides
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.presentation.vibration.VibrationManager
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface

@Module
class VibrationModule {

    @InGameScope
    @Provides
    fun provideVibrator(context: Context): VibrationManagerInterface {
        return VibrationManager(context)
    }
}
