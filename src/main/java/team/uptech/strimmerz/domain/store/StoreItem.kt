/*
 * Holds one store offer; every value is a string, and only the banner may be null.
 */
package team.uptech.strimmerz.domain.store

data class StoreItem(val cost: String, val coins: String, val image: String, val banner: String?, val identifier: String)
