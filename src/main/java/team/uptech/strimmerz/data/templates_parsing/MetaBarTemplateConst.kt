/*
 * Names of the two meta-bar template types the parse adapter recognizes.
 */
package team.uptech.strimmerz.data.templates_parsing

object MetaBarTemplateConst {
    const val CONTENT_BOX_NAME = "contentBox"
    const val TIMER_NAME = "timer"
}
