/*
 * Turns server socket traffic and local player actions into one shared stream of game events, and
 * sends outgoing game messages over the same socket. Incoming socket messages are mapped with the
 * latest server time difference and pushed into a replaying subject. invokeGameAction and
 * invokeJoinGameAction also push locally made events into that subject. startGame re-authenticates
 * whenever the socket connects, and stopGame clears every socket subscription, including the one
 * made at construction. Separate REST calls fetch image URLs from an XML listing and check whether
 * a game is still running.
 */
package team.uptech.strimmerz.data

import android.util.Xml
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.ByteArrayInputStream
import org.xmlpull.v1.XmlPullParser
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.data.api.GameImagesAPI
import team.uptech.strimmerz.data.api.GamesAPI
import team.uptech.strimmerz.data.api.model.request.IsGameRunningPayload
import team.uptech.strimmerz.data.api.model.request.IsGameRunningRequest
import team.uptech.strimmerz.data.game_events_parsing.GameEventMapper
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.outgoing.MessageMapper
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.EndRound
import team.uptech.strimmerz.domain.game.flow.model.ExitShow
import team.uptech.strimmerz.domain.game.flow.model.FFRecordAnswer
import team.uptech.strimmerz.domain.game.flow.model.FinishCurrentRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.GameAction
import team.uptech.strimmerz.domain.game.flow.model.GameEndedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameInterruptedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameStartedEvent
import team.uptech.strimmerz.domain.game.flow.model.InterruptGame
import team.uptech.strimmerz.domain.game.flow.model.PTResetAnswer
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitLetter
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitWord
import team.uptech.strimmerz.domain.game.flow.model.ResetHuntAnswer
import team.uptech.strimmerz.domain.game.flow.model.ResetHuntAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.SendShoutout
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.flow.model.UseLifeline
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswerEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFSubmittedAnswerEvent
import team.uptech.strimmerz.domain.game.flow.picture_this.PTResetAnswerEvent
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGame
import team.uptech.strimmerz.domain.game.joining.JoinGame
import team.uptech.strimmerz.domain.game.joining.JoinGameAction
import team.uptech.strimmerz.domain.game.joining.RequestGameShowStatus
import team.uptech.strimmerz.utils.Logger
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError
import team.uptech.strimmerz.utils.S3ImagesListParser

class GameGateway(
    private val deviceInfoProvider: DeviceInfoProviderInterface,
    private val gamesAPI: GamesAPI,
    private val gameImagesAPI: GameImagesAPI,
    private val serverTimeDifference: Observable<Long>,
    private val versionCode: Int,
    private val gson: Gson,
    private val socketConnectionHolder: SocketConnectionHolder,
    private val token: String,
    private val dynamicModulesStorage: DynamicModulesStorage,
    private val userCredentialsEvents: Observable<UserCredentials>,
    private val logger: Logger
) : GameGatewayInterface {

    /**
     * Replays its latest event to each new subscriber; once onError is called it terminates and
     * accepts no further events from either source.
     */
    private val gameEvents = BehaviorSubject.create<GameEvent>()
    private val socketDisposables = CompositeDisposable()

    init {
        // withLatestFrom drops any socket message that arrives before serverTimeDifference has
        // emitted its first value.
        socketConnectionHolder.socketMessages()
            .withLatestFrom(serverTimeDifference, BiFunction { event: String, timeDiff: Long ->
                GameEventMapper.mapToGameEvent(event, timeDiff)
            })
            .subscribe({
                gameEvents.onNext(it)
            }, { error ->
                gameEvents.onError(error)
            })
            .disposedBy(socketDisposables)
    }

    /**
     * The listing is requested with a key prefix, so gameId "42" gives "products/42", and the XML
     * body of the response is parsed into a URL list.
     */
    override fun fetchGameImageURLs(gameId: String): Single<List<String>> =
        gameImagesAPI.getImagesList(prefix = "products/" + gameId)
            .map {
                val parser = S3ImagesListParser()
                val xml = Xml.newPullParser()
                // Namespace processing is turned off before input is set, because the pull parser
                // only accepts feature changes before parsing starts.
                xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                xml.setInput(ByteArrayInputStream(it.toByteArray()), null)
                // Moves the parser onto the root start tag so readContents begins at the document
                // element.
                xml.nextTag()
                parser.readContents(xml)
            }
            .subscribeOn(Schedulers.io())

    override fun checkGameStillRunning(gameId: String): Single<Boolean> {
        // subscribeOn applies to the whole chain, so the map below also runs on the io scheduler.
        return gamesAPI.checkGameIsRunning(IsGameRunningRequest(IsGameRunningPayload(gameId)))
            .subscribeOn(Schedulers.io())
            .map { it.isGameInProgress }
    }

    override fun startGame() {
        socketConnectionHolder
            .connectedEvents()
            .switchMap {
                // switchMap restarts this inner stream on every connection, so
                // distinctUntilChanged starts fresh and the same vendorId is authenticated again
                // after a reconnect; a null vendorId becomes "" and is filtered out.
                userCredentialsEvents.map { it.vendorId ?: "" }.filter { it.isNotBlank() }.distinctUntilChanged()
            }
            .subscribe({ vendorId ->
                sendAuthenticateMessage(vendorId, token)
            }, {
                // An error only gets logged, and it ends this subscription, so later connections
                // do not re-authenticate until startGame is called again.
                logError(it)
            })
            .disposedBy(
                socketDisposables
            )
    }

    override fun stopGame() {
        // clear() disposes the subscription from init too, so no socket messages reach gameEvents
        // after this call; the composite itself stays usable for a later startGame.
        socketDisposables.clear()
    }

    private fun sendAuthenticateMessage(vendorId: String, token: String) {
        val toAuthenticateMessage = MessageMapper.toAuthenticateMessage(token, vendorId, versionCode)
        val message = gson.toJson(toAuthenticateMessage)
        socketConnectionHolder.sendMessage(message)
    }

    override fun invokeGameAction(action: GameAction) {
        // Works in two passes: first it builds the optional socket message, then it emits any
        // local event for the same action.
        var message: String? = null
        var isUserAnswerAction = false
        if (action is SubmitAnswer) {
            isUserAnswerAction = true
            message = gson.toJson(MessageMapper.toSubmitAnswerMessage(action, deviceInfoProvider.getDeviceId()))
        } else if (action is PTSubmitLetter) {
            message = gson.toJson(MessageMapper.toSubmitPTLetterMessage(action, deviceInfoProvider.getDeviceId()))
        } else if (action is PTSubmitWord) {
            message = gson.toJson(MessageMapper.toSubmitPTWordMessage(action, deviceInfoProvider.getDeviceId()))
        } else if (action is InterruptGame) {
            //nothing to do
        } else if (action is SendShoutout) {
            message = gson.toJson(MessageMapper.sendShoutoutMessage(action.message, action.tier))
        } else if (action is UseLifeline) {
            message = gson.toJson(MessageMapper.useLifelineMessage())
        } else if (action is ResetHuntAnswer) {
            // these actions are handled locally and are not sent to the server
        } else if (action is FFRecordAnswer) {
        } else if (action is PTResetAnswer) {
        } else if (action is EndRound) {
        } else if (action is ExitShow) {
            message = gson.toJson(MessageMapper.toExitShowMessage(action))
        }

        // InterruptGame, ResetHuntAnswer, FFRecordAnswer, PTResetAnswer and EndRound leave message
        // null, so nothing is sent for them.
        message?.let { socketConnectionHolder.sendMessage(it) }

        if (isUserAnswerAction) {
            val answer = action as SubmitAnswer
            val answerInt = answer.answerInt
            val answerString = answer.answerString
            // answerInt wins when both answers are set; when both are null, no UserAnswerEvent is
            // emitted.
            when {
                answerInt != null -> gameEvents.onNext(UserAnswerEvent(UserAnswer.IndexAnswer(answerInt)))
                answerString != null -> gameEvents.onNext(UserAnswerEvent(UserAnswer.StringAnswer(answerString)))
            }
        } else if (action is InterruptGame) {
            gameEvents.onNext(GameInterruptedEvent)
        } else if (action is ResetHuntAnswer) {
            gameEvents.onNext(ResetHuntAnswerEvent())
        } else if (action is FFRecordAnswer) {
            gameEvents.onNext(FFSubmittedAnswerEvent(action.answer))
        } else if (action is PTResetAnswer) {
            gameEvents.onNext(PTResetAnswerEvent)
        } else if (action is EndRound) {
            gameEvents.onNext(FinishCurrentRoundEvent)
        } else if (action is ExitShow) {
            // ExitShow is the only action here that both sends a message and emits a local event.
            gameEvents.onNext(GameInterruptedEvent)
        }
    }

    override fun invokeJoinGameAction(action: JoinGameAction) {
        // DeclineJoinGame, like any other unmatched action, produces a null message and is only
        // handled below.
        val message: String? =
            if (action is JoinGame) gson.toJson(MessageMapper.joinGameMessage(action.gameId)) else if (action is RequestGameShowStatus) {
                // Analytics are recorded only for status requests, before the message is built.
                AnalyticsWrapper.getShowStatusClicked(action.gameId)
                gson.toJson(MessageMapper.getGameShowStatusMessage(action.gameId))
            } else null

        message?.let { socketConnectionHolder.sendMessage(it) }

        if (action is DeclineJoinGame) {
            gameEvents.onNext(GameInterruptedEvent)
        }
    }

    /**
     * Subscribes to the subject twice: GameStartedEvent first registers its dynamic modules in
     * storage and then passes on, and all other events are merged in unchanged, so setup happens
     * before downstream sees the start event.
     */
    override fun gameEvents(): Observable<GameEvent> {
        return gameEvents
            .filter { it is GameStartedEvent }
            .doOnNext {
                dynamicModulesStorage.setupAvailableModules(
                    (it as GameStartedEvent).interactionBarContents.filterIsInstance<DynamicModule>()
                )
            }
            .mergeWith(gameEvents.filter { it !is GameStartedEvent })
            .doOnError(logger::logError)
            .onErrorResumeNext(Observable.just(GameEndedEvent())) // On error, log it and publish GameEndedEvent
    }

    /**
     * Returns the subject as is, with no dynamic module setup and no error replacement.
     */
    override fun allGameEvents(): Observable<GameEvent> {
        return gameEvents
    }
}
