/*
 * Snapshot of which top-level DI scopes exist, stored in a Bundle as Gson JSON.
 */
package team.uptech.strimmerz.di

class DIState(val unauthorizedSetup: Boolean, val authorizedSetup: AuthorizedSetup?)
