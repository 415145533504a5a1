/*
 * Binds the session gateway interface to StrimmerzPreferences built from the graph's Context, with
 * one instance per UnauthorizedScope component.
 */
package team.uptech.strimmerz.di.unauthorized.session

import android.content.Context
import dagger.Module
import dagger.Provides
import team.uptech.strimmerz.data.local.StrimmerzPreferences
import team.uptech.strimmerz.di.unauthorized.UnauthorizedScope
import team.uptech.strimmerz.domain.session.SessionGatewayInterface

@Module
class SessionModule {
    @UnauthorizedScope
    @Provides
    fun providesSessionGateway(context: Context): SessionGatewayInterface =
        StrimmerzPreferences(context)
}
