package team.uptech.strimmerz.data.api.model.mappers

/**
 * These are the footer label type values; they are private, so only code in this file can use
 * them.
 */
private const val FOOTER_LABEL_TYPE_TEXT = "text"
private const val FOOTER_LABEL_TYPE_COUNTDOWN = "countdown"
