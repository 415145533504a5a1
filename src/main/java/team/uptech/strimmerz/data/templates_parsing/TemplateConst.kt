/*
 * Template type name strings for screen components such as wallet, schedule, chat and result. Any
 * code that compares a parsed type name with these must match the exact string, including its
 * case.
 */
package team.uptech.strimmerz.data.templates_parsing

object TemplateConst {
    const val WALLET_NAME = "wallet"
    const val MY_AVATAR_NAME = "myAvatar"
    const val ACTION_BUTTON_NAME = "actionButton"
    const val SCHEDULE_NAME = "schedule"
    const val SCHEDULE_HEADER_NAME = "scheduleHeader"
    const val IN_SHOW_BUTTON_NAME = "inShowButton"
    const val IN_SHOW_BUTTON_GROUP_NAME = "inShowButtonGroup"
    const val HORIZONTAL_NAME = "horizontal"
    const val HORIZONTAL_GENERIC_NAME = "horizontalGeneric"
    const val CHAT_NAME = "chat"
    /**
     * Matching uses the string value, spelled questionaire, not the constant's name.
     */
    const val QUESTIONNAIRE_NAME = "questionaire"
    const val EDITORIAL_NAME = "editorial"
    const val TEXT_NAME = "text"
    const val IMAGE_NAME = "image"
    const val USER_ITEM_NAME = "user"
    const val PORTRAIT_IMAGE_NAME = "portraitImage"
    const val TEXT_ENTRY_NAME = "textEntry"
    const val PORTRAIT_FRAMES_NAME = "portraitFrames"
    const val RESULT_NAME = "result"
    const val STACK_RANK_NAME = "stackRank"
}
