/*
 * Holds the qualifier name used to bind and inject the refresh event stream.
 */
@file:JvmName("GenericPageModuleKt")

package team.uptech.strimmerz.di.authorized.game_flow

const val UPDATE_IN_GAME_VIEW_EVENTS = "UpdateViewEvents"
