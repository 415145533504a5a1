/*
 * Holds the qualifier key linking the refresh stream provider to its consumers.
 */
@file:JvmName("HomeModuleKt")

package team.uptech.strimmerz.di.authorized.home

const val UPDATE_VIEW_EVENTS = "UpdateViewEvents"
