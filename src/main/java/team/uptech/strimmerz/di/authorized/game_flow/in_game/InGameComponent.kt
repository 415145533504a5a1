/*
 * Declares the in-game Dagger component, the innermost graph used by the game screen and its
 * views. It depends on GameFlowComponent, so it can use only what that component's provision
 * methods expose. On top of that, it adds the presenter, deeplink, vibration, meta bar and other
 * screen-level modules. The activity and the views call the matching inject method to have their
 * injected fields filled from this graph, and those fields stay unset until that call. The modules
 * shown here all provide at InGameScope, so each component instance is one shared container for
 * the screen, and a new instance yields new presenters and managers.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game

import dagger.Component
import team.uptech.strimmerz.di.authorized.dynamic_content.DynamicContentModule
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule
import team.uptech.strimmerz.di.authorized.game_flow.GenericPageModule
import team.uptech.strimmerz.di.authorized.game_flow.LandscapeModule
import team.uptech.strimmerz.di.authorized.game_flow.ShoutoutsModule
import team.uptech.strimmerz.di.authorized.game_flow.VibrationModule
import team.uptech.strimmerz.di.authorized.game_flow.basic_flow.GameFlowComponent
import team.uptech.strimmerz.di.authorized.game_flow.interaction_modules.Shoutout
import team.uptech.strimmerz.di.authorized.game_flow.pt.PTModule
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModuleView
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardView
import team.uptech.strimmerz.presentation.screens.games.generic.GameGenericTemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.HostVideoControlsView
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasController
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatView
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleView
import team.uptech.strimmerz.presentation.screens.games.landscape.LandscapeGameView
import team.uptech.strimmerz.presentation.screens.games.metabar.MetaBarContainerView
import team.uptech.strimmerz.presentation.screens.games.round.hunt.TheHuntGameView
import team.uptech.strimmerz.presentation.screens.games.round.io.IOView
import team.uptech.strimmerz.presentation.screens.games.round.io.IOViewContainer
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyView
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisView
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget.PTAnswerView
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarView
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WURoundResultView
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpView
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsView
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface

/**
 * Uses a scope of its own, separate from GameFlowScope, because Dagger rejects a scoped component
 * that shares the scope of a component it depends on.
 */
@InGameScope
@Component(
    dependencies = [GameFlowComponent::class],
    modules = [
        VibrationModule::class,
        ShoutoutsModule::class,
        PTModule::class,
        Shoutout::class,
        EmojisModule::class,
        LandscapeModule::class,
        DynamicContentModule::class,
        GameLogicModule::class,
        GameDeeplinkModule::class,
        MetaBarModule::class,
        GenericPageModule::class,
        MetaBarModule::class
    ]
)
/**
 * Dagger picks the members injector by the argument's static type. A subclass passed to one of
 * these methods therefore only gets the injected fields declared in that type and its supertypes.
 */
interface InGameComponent {

    /**
     * Exposes the scoped vibration manager to code that reads it from the component directly
     * instead of through field injection.
     */
    fun provideVibrationManager(): VibrationManagerInterface

    fun inject(shoutoutsView: ShoutoutsView)

    fun inject(interactionAreasController: InteractionAreasController)

    fun inject(containerFragment: GameGenericTemplateContainerFragment)

    fun inject(huntView: TheHuntGameView)

    fun inject(pictureThisView: PictureThisView)

    fun inject(ioView: IOView)

    fun inject(wordUpView: WordUpView)

    fun inject(wuRoundResultView: WURoundResultView)

    fun inject(ioViewContainer: IOViewContainer)

    fun inject(onTheMoneyView: OnTheMoneyView)

    /**
     * The activity must call this before reading any of its injected fields, since they are filled
     * only here.
     */
    fun inject(gameActivity: GameActivity)

    fun inject(shoutoutsModuleView: ShoutoutsModuleView)

    fun inject(emojiChatView: EmojiChatView)

    fun inject(videoControlsView: HostVideoControlsView)

    fun inject(emojiKeyboardView: EmojiKeyboardView)

    fun inject(landscapeGameView: LandscapeGameView)

    fun inject(dynamicContentModuleView: DynamicContentModuleView)

    fun inject(raiseTheBarView: RaiseTheBarView)

    fun inject(metaBarContainerView: MetaBarContainerView)

    fun inject(ptAnswerView: PTAnswerView)
}
