/*
 * Models a prize ladder row as upcoming or finished, each with a prize label and a selected flag,
 * keeping its colors as strings.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

sealed class PrizeLadderElementVM(val prize: String, val selected: Boolean) {

    class Upcoming(
            prize: String,
            selected: Boolean,
            val colors: List<String>
    ) : PrizeLadderElementVM(prize, selected)

    class Finished(
            prize: String,
            selected: Boolean,
            val winningColor: String
    ) : PrizeLadderElementVM(prize, selected)

}
