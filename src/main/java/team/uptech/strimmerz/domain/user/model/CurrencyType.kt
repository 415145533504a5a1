/*
 * Enumerates the currency kinds and maps numeric ids to them.
 */
package team.uptech.strimmerz.domain.user.model

enum class CurrencyType {
    LIFELINES,
    RIPKOINS,
    CASH,
    POCKETWATCH_POINTS;

    companion object {

        fun fromId(id: Int): CurrencyType {
            // Ids do not follow declaration order (0 is CASH, which is declared third). Any other
            // id throws IllegalArgumentException.
            return when (id) {
                0 -> CASH
                1 -> LIFELINES
                2 -> RIPKOINS
                3 -> POCKETWATCH_POINTS
                else -> throw IllegalArgumentException("Wrong id $id for currency type")
            }
        }
    }
}
