/*
 * Wires the store purchase flow. Within one component instance, a single StoreGateway built over
 * StoreAPI is shared by the use case that lists available purchases and the one that verifies
 * them.
 */
package team.uptech.strimmerz.di.authorized

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.data.StoreGateway
import team.uptech.strimmerz.data.api.StoreAPI
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.store.GetAvailablePurchasesUseCase
import team.uptech.strimmerz.domain.store.StoreGatewayInterface
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase

@Module
class PurchasesModule {
        /**
         * Bound under the interface type, so this StoreGateway instance reaches only consumers
         * that ask for StoreGatewayInterface.
         */
        @AuthorizedScope
        @Provides
        fun provideStoreGateway(storeAPI: StoreAPI)
                : StoreGatewayInterface  = StoreGateway(storeAPI)

        /**
         * No return type is declared, so Dagger binds the type inferred from the expression,
         * GetAvailablePurchasesUseCase.
         */
        @AuthorizedScope
        @Provides
        fun provideGetAvailablePurchasesUseCase(storeGatewayInterface: StoreGatewayInterface)
                = GetAvailablePurchasesUseCase(storeGatewayInterface)

        /**
         * UserCredentialsGatewayInterface is not provided in this module and must come from
         * another module or from the component dependency.
         */
        @AuthorizedScope
        @Provides
        fun provideVerifyPurchaseUseCase(storeGatewayInterface: StoreGatewayInterface,
                                         userCredentialsGatewayInterface: UserCredentialsGatewayInterface)
                = VerifyPurchaseUseCase(storeGatewayInterface, userCredentialsGatewayInterface)
}
