/*
 * Holds a cashout limit that may be null, which callers must handle.
 */
package team.uptech.strimmerz.domain.config.model

class CashOutConfig (
    val limit: Float?
)
