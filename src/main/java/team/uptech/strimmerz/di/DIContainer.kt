/*
 * Builds and holds the Dagger component graph, with one nullable slot per scope. The root
 * component is made once in init. The unauthorized, register, authorized, home, game flow and
 * in-game components each hang off a parent, and the register, home and in-game builders skip
 * building when that parent slot is empty. Login swaps the unauthorized component for an
 * authorized one through the AuthModule callback. The game and logout modules call back into this
 * container to create or clear their slots. serializeState and deserializeState save and rebuild
 * the two top scopes through a Bundle as Gson JSON.
 */
package team.uptech.strimmerz.di

import android.app.Application
import android.os.Bundle
import com.google.gson.Gson
import io.reactivex.Observable
import team.uptech.strimmerz.R
import team.uptech.strimmerz.di.authorized.AuthorizedComponent
import team.uptech.strimmerz.di.authorized.DaggerAuthorizedComponent
import team.uptech.strimmerz.di.authorized.dynamic_content.DynamicContentModule
import team.uptech.strimmerz.di.authorized.game_flow.GameModule
import team.uptech.strimmerz.di.authorized.game_flow.basic_flow.DaggerGameFlowComponent
import team.uptech.strimmerz.di.authorized.game_flow.basic_flow.GameFlowComponent
import team.uptech.strimmerz.di.authorized.game_flow.basic_flow.GameFlowModule
import team.uptech.strimmerz.di.authorized.game_flow.in_game.DaggerInGameComponent
import team.uptech.strimmerz.di.authorized.game_flow.in_game.GameDeeplinkModule
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameComponent
import team.uptech.strimmerz.di.authorized.home.DaggerHomeComponent
import team.uptech.strimmerz.di.authorized.home.HomeComponent
import team.uptech.strimmerz.di.authorized.home.HomeModule
import team.uptech.strimmerz.di.authorized.logout.LogoutModule
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule
import team.uptech.strimmerz.di.authorized.user.UserModule
import team.uptech.strimmerz.di.general.DaggerRipkordComponent
import team.uptech.strimmerz.di.general.RipkordComponent
import team.uptech.strimmerz.di.general.connectivity.ConnectivityModule
import team.uptech.strimmerz.di.general.context.ContextModule
import team.uptech.strimmerz.di.general.font.FontsModule
import team.uptech.strimmerz.di.unauthorized.DaggerUnauthorizedComponent
import team.uptech.strimmerz.di.unauthorized.UnauthorizedComponent
import team.uptech.strimmerz.di.unauthorized.auth.AuthModule
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule
import team.uptech.strimmerz.di.unauthorized.register.DaggerRegisterComponent
import team.uptech.strimmerz.di.unauthorized.register.RegisterComponent
import team.uptech.strimmerz.di.unauthorized.register.RegisterModule
import team.uptech.strimmerz.domain.game.flow.AppLifecycleEvent
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.navigation.InGameNavigator
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.utils.ConnectivityReceiver

class DIContainer(
    private val application: Application,
    private val applicationLifecycleEvents: Observable<AppLifecycleEvent>,
    connectivityReceiver: ConnectivityReceiver
) {

    /**
     * Root component with context, fonts and connectivity bindings; it is the parent of both the
     * unauthorized and authorized components.
     */
    val component: RipkordComponent

    /**
     * Each slot is null until its create call runs and goes back to null on its destroy call;
     * destroying a parent does not clear its children here.
     */
    var unauthorizedComponent: UnauthorizedComponent? = null

    var authorizedComponent: AuthorizedComponent? = null

    var registerComponent: RegisterComponent? = null

    var homeComponent: HomeComponent? = null

    var gameFlowComponent: GameFlowComponent? = null

    var inGameComponent: InGameComponent? = null

    private val gson: Gson

    init {
        // The font API address is read from string resources while the root component is built.
        val apiFont = application.getString(R.string.static_fonts_api)
        component = DaggerRipkordComponent.builder()
            .contextModule(ContextModule(application))
            .fontsModule(FontsModule(apiFont, application))
            .connectivityModule(ConnectivityModule(connectivityReceiver))
            .build()
        gson = Gson()
    }


    /**
     * Calling this again keeps the existing component, so repeated calls share one unauthorized
     * graph.
     */
    fun createUnauthorizedComponentIfNeeded() {
        if (unauthorizedComponent == null) {
            unauthorizedComponent = DaggerUnauthorizedComponent.builder()
                .ripkordComponent(component)
                .unauthorizedNetModule(
                    UnauthorizedNetModule(
                        application.getString(R.string.api),
                        application.getString(R.string.app_version_api)
                    )
                )
                .authModule(AuthModule({ token, user ->
                    destroyUnauthorizedComponent()
                    // When AuthModule invokes this callback, the unauthorized graph is dropped
                    // first, then the authorized graph is built with the returned token and user.
                    createAuthorizedComponent(token, user)
                }))
                .build()
        }
    }

    fun destroyUnauthorizedComponent() {
        unauthorizedComponent = null
    }


    /**
     * authed is passed to RegisterModule; with no unauthorized component nothing is built and any
     * earlier register component stays.
     */
    fun createRegisterComponent(authed: Boolean) {
        unauthorizedComponent?.let {
            registerComponent = DaggerRegisterComponent.builder()
                .unauthorizedComponent(it)
                .registerModule(RegisterModule(authed))
                .build()
        }
    }

    fun destroyRegisterComponent() {
        registerComponent = null
    }

    /**
     * Always replaces any existing authorized component. The caller must supply a non-null user,
     * since UserModule receives user!!. The game callback wired below maps null interaction
     * modules to an empty list.
     */
    fun createAuthorizedComponent(token: String, user: User? = null) {
        authorizedComponent = DaggerAuthorizedComponent.builder()
            .ripkordComponent(component)
            .authorizedNetModule(
                AuthorizedNetModule(
                    application.getString(R.string.api),
                    application.getString(R.string.ripkord_static_api),
                    token,
                    application.getString(R.string.game_images_api)
                )
            )
            .gameModule(
                GameModule(applicationLifecycleEvents,
                    {gameFlow, user, media, interactionModules->
                    createGameFlowComponent(gameFlow, user, media, interactionModules?.contents ?: emptyList())
                },
                    { destroyGameFlowComponent() })
            )
            .logoutModule(
                LogoutModule(
                    { destroyAuthorizedComponent() }
                )
            )
            .userModule(
                UserModule(user = user!!)
            )
            .build()
        // createGameHolder is called right after build, on the freshly built component.
        authorizedComponent?.createGameHolder()
    }

    fun destroyAuthorizedComponent() {
        authorizedComponent = null
    }

    /**
     * Leaves homeComponent null when no authorized component exists.
     */
    fun createHomeComponent(navigator: NavigatorInterface, homeActivity: HomeActivity) {
        homeComponent = authorizedComponent?.let {
            DaggerHomeComponent.builder()
                .authorizedComponent(it)
                .homeModule(HomeModule(navigator, homeActivity))
                .build()
        }
    }

    fun destroyHomeComponent() {
        homeComponent = null
    }

    /**
     * Builds on whatever authorizedComponent holds at call time; GameModule reaches this through
     * the callback wired in createAuthorizedComponent.
     */
    fun createGameFlowComponent(gameFlow: GameFlow, user: User, media: Media, interactionModules: List<InteractionModule>) {
        gameFlowComponent = DaggerGameFlowComponent.builder()
            .authorizedComponent(authorizedComponent)
            .gameFlowModule(GameFlowModule(gameFlow, user, media, interactionModules))
            .build()
    }

    fun destroyGameFlowComponent() {
        gameFlowComponent = null
    }

    /**
     * Needs a game flow component; without one nothing is built and inGameComponent keeps its
     * previous value. The activity is passed both to InGameNavigator and to GameDeeplinkModule.
     */
    fun createInGameComponent(activity: GameActivity) {
        gameFlowComponent?.let {
            inGameComponent = DaggerInGameComponent.builder()
                .gameFlowComponent(it)
                .gameDeeplinkModule(
                    GameDeeplinkModule(
                        InGameNavigator(
                            activity
                        ),
                        activity
                    )
                )
                .dynamicContentModule(DynamicContentModule())
                .build()
        }
    }

    fun destroyInGameComponent() {
        inGameComponent = null
    }

    /**
     * Saves only whether an unauthorized graph exists and, for the authorized graph, the token and
     * user read back from the component; home, register and game slots are not saved. With a null
     * bundle nothing is written.
     */
    fun serializeState(bundle: Bundle?) {
        val unauthorizedSetup = unauthorizedComponent != null
        val authorizedSetup = authorizedComponent?.let {
            AuthorizedSetup(it.token(), it.user())
        }
        val state = DIState(unauthorizedSetup, authorizedSetup)
        bundle?.putString(
            DI_SETUP_KEY,
            gson.toJson(state)
        )
    }

    /**
     * Restores the top-level graphs written by serializeState; a null bundle or missing key
     * changes nothing. Live components are kept rather than rebuilt, so restore never overwrites
     * an existing graph. For example, state with unauthorizedSetup false and an authorizedSetup
     * rebuilds only the authorized component, and only if that slot is empty.
     */
    fun deserializeState(bundle: Bundle?) {
        val diContainerBundleJson = bundle?.getString(
            DI_SETUP_KEY
        )
        diContainerBundleJson?.let {
            val state = gson.fromJson(diContainerBundleJson, DIState::class.java)
            if (state.unauthorizedSetup) {
                if (unauthorizedComponent == null) {
                    createUnauthorizedComponentIfNeeded()
                }
            }
            state.authorizedSetup?.let {
                if (authorizedComponent == null) {
                    createAuthorizedComponent(
                        it.token,
                        it.user
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the serialized DIState JSON is stored.
         */
        private const val DI_SETUP_KEY = "diSetupKey"
    }
}
