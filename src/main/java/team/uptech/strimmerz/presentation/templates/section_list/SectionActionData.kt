/*
 * Carries a click's link and an optional confirmation to templateClickListener.
 */
package team.uptech.strimmerz.presentation.templates.section_list

import team.uptech.strimmerz.domain.home.model.templates.Confirmation

class SectionActionData(val link: String?, val confirmationModal: Confirmation?=null)
