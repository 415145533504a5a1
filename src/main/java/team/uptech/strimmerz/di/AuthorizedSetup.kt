/*
 * Token and optional user saved so an authorized component can be rebuilt when state is restored.
 */
package team.uptech.strimmerz.di

import team.uptech.strimmerz.domain.user.model.User

class AuthorizedSetup(val token: String, val user: User?)
