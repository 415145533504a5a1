/*
 * Binds the Application passed in at construction as the graph's Context, so Context injections
 * get the application object.
 */
package team.uptech.strimmerz.di.general.context

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ContextModule(private val app: Application) {

    @Singleton
    @Provides
    fun provideContext(): Context {
        return app
    }
}
