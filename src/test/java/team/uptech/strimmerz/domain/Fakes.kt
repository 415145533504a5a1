/*
 * Supplies shared fakes for the domain tests. Each fake delegates its interface with `by` to a JDK
 * dynamic proxy and overrides only the members the tests reach, so any other call throws
 * UnsupportedOperationException carrying the method name. FakeGameGateway exposes its event stream
 * as a PublishSubject and records every action sent to it. startedGame builds a GameHolder on that
 * gateway, then pushes a GameStartedEvent followed by the given events. FakeCredentialsGateway
 * returns fixed credentials and records whether they were saved or cleared.
 */
package team.uptech.strimmerz.domain

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.Date
import team.uptech.strimmerz.data.SupportedCurrenciesStorage
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.CustomHeaderLiveIcon
import team.uptech.strimmerz.domain.game.flow.GameHeaderSetup
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.Image
import team.uptech.strimmerz.domain.game.flow.model.GameAction
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameStartedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.Logger

/** Stands behind `by` so a fake overrides only the members a test reaches; any other call fails. */
inline fun <reified T> unimplemented(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T

/**
 * Delegation to the proxy makes every GameGatewayInterface member not overridden below throw.
 */
class FakeGameGateway : GameGatewayInterface by unimplemented() {
    /**
     * A PublishSubject does not replay, so only subscribers present at each onNext see that event.
     */
    val events = PublishSubject.create<GameEvent>()
    /**
     * Keeps sent actions in order, so tests can compare the whole list.
     */
    val actions = mutableListOf<GameAction>()
    override fun gameEvents(): Observable<GameEvent> = events
    override fun invokeGameAction(action: GameAction) {
        actions += action
    }
    override fun startGame() = Unit
}

/** A GameHolder whose game of the given type has started and received the given events. */
fun startedGame(gateway: FakeGameGateway, type: GameType, vararg events: GameEvent): GameHolder {
    // The logger discards everything, so log calls have no effect on the tests.
    val logger = object : Logger {
        override fun logInfo(tag: String, message: String) = Unit
        override fun logError(tag: String, error: Throwable) = Unit
    }
    // The holder is built before any event is pushed, because the PublishSubject would not deliver
    // earlier events to it. Its second source is an Observable that never emits.
    val holder = GameHolder(gateway, Observable.never(), SupportedCurrenciesStorage(), logger)
    val header = GameHeaderSetup(CustomHeaderLiveIcon(Image.Link(""), null, "", ""), null, 1f, 0, null, null)
    // The game id "g1" is what the tests later expect in actions and states.
    gateway.events.onNext(GameStartedEvent("g1", type, Media.Agora("c"), emptyList(), null, header))
    // Extra events follow the start event, in the order given.
    events.forEach { gateway.events.onNext(it) }
    return holder
}

/**
 * The fixed user, named "ann" with id "u1", whose name THSubmitAnswerUseCaseTest expects in
 * SubmitAnswer.
 */
val ann = User("ann", null, null, null, null, "u1")

/**
 * Every getUser call emits ann, and all other members throw.
 */
fun userGateway() = object : UserGatewayInterface by unimplemented() {
    override fun getUser(): Maybe<User> = Maybe.just(ann)
}

class FakeCredentialsGateway(private val stored: UserCredentials) :
    UserCredentialsGatewayInterface by unimplemented() {
    /**
     * Stays null unless saveUserCredentials is called, so tests can assert that nothing was saved.
     */
    var saved: UserCredentials? = null
    /**
     * Set by clear(). Tests use it to see whether credentials were wiped.
     */
    var cleared = false
    /**
     * Returns the credentials given to the constructor on every call.
     */
    override fun getUserCredentials(): Single<UserCredentials> = Single.just(stored)
    /**
     * LoginUseCaseTest expects the fixed advertising id "ad-1" as the last login argument.
     */
    override fun getAdvertisingId(): Single<String> = Single.just("ad-1")
    /**
     * Accepts the server time and ignores it.
     */
    override fun postServerTimeDifference(serverTime: Date?) = Unit
    override fun saveUserCredentials(credentials: UserCredentials) {
        saved = credentials
    }
    override fun clear() {
        cleared = true
    }
}
