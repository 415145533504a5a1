/*
 * Enumerates which of TextEntry's three style sets applies; TextEntry starts in DEFAULT.
 */
package team.uptech.strimmerz.domain.home.model.templates

enum class TextEntryState {
    DEFAULT, ACTIVE, SUBMITTED
}
