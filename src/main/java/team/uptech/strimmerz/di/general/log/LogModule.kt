/*
 * Binds LoggerImpl, which is used as a value here and not constructed, as the graph's Logger.
 */
package team.uptech.strimmerz.di.general.log

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import team.uptech.strimmerz.utils.Logger
import team.uptech.strimmerz.utils.LoggerImpl

@Module
class LogModule {

    @Singleton
    @Provides
    fun provideLogger(): Logger {
        return LoggerImpl
    }
}
