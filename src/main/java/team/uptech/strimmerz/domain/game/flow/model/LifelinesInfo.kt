/*
 * Same fields as Lifelines, but format has no default and must be passed.
 */
package team.uptech.strimmerz.domain.game.flow.model

import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.model.Format

data class LifelinesInfo(val balance: Float, val message: String, val format: Format?, val toast: ToastMessage?)
