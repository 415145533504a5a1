/*
 * Holds a subtitle's text together with an optional image reference.
 */
package team.uptech.strimmerz.domain.game.flow.io

class Subtitle(val image: String?, val text: String)
