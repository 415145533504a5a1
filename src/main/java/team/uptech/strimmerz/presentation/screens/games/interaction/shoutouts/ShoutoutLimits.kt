/*
 * Sets the most characters a shoutout text may have.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

const val SHOUTOUT_MAX_SYMBOLS = 80;
