/*
 * Supplies the scoped registration use cases and the authed flag given at construction, so every
 * presenter in one RegisterComponent shares the same instances.
 */
package team.uptech.strimmerz.di.unauthorized.register

import dagger.Module
import dagger.Provides
import javax.inject.Named
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase

@Module
class RegisterModule(val authed:Boolean) {

    @RegisterScope
    @Provides
    fun provideRegisterUseCase(authGateway: AuthGatewayInterface, userCredentialsGateway: UserCredentialsGatewayInterface): RegisterUseCase {
        return RegisterUseCase(authGateway,userCredentialsGateway)
    }

    @RegisterScope
    @Provides
    fun provideVerifyCodeUseCase(userCredentialsGateway: UserCredentialsGatewayInterface, authGateway: AuthGatewayInterface): VerifyCodeUseCase {
        // This constructor takes the credentials gateway before the auth gateway, the reverse of
        // RegisterUseCase.
        return VerifyCodeUseCase(userCredentialsGateway,authGateway)
    }

    @RegisterScope
    @Provides
    @Named("authed")
    fun provideAuthed(): Boolean {
       return authed
   }
}
