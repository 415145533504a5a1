/*
 * Integer ids 0 to 22, one per kind of section list row, with each value used exactly once.
 */
package team.uptech.strimmerz.presentation.templates.section_list

/**
 * RecyclerView view type ids. Each must stay distinct, because the adapter picks a holder by this
 * number.
 */
const val VIEW_TYPE_HEADER = 0
const val VIEW_TYPE_FOOTER = 1
const val VIEW_TYPE_QUESTIONAIRE = 2
const val VIEW_TYPE_PORTRAIT_IMAGE = 3
const val VIEW_TYPE_EDITORIAL = 4
const val VIEW_TYPE_HORIZONTAL_GENERIC = 5
const val VIEW_TYPE_HORIZONTAL = 6
const val VIEW_TYPE_PORTRAIT_FRAME = 7
const val VIEW_TYPE_WALLET = 8
const val VIEW_TYPE_MY_AVATAR = 9
const val VIEW_TYPE_SCHEDULE_HEADER = 10
const val VIEW_TYPE_SCHEDULE = 11
const val VIEW_TYPE_ACTION_BUTTON = 12
const val VIEW_TYPE_IN_SHOW_BUTTON = 13
const val VIEW_TYPE_TEXT = 14
const val VIEW_TYPE_RESULT = 15
const val VIEW_TYPE_IMAGE = 16
const val VIEW_TYPE_IN_SHOW_BUTTON_GROUP = 17
const val VIEW_TYPE_EMPTY = 18
const val VIEW_TYPE_STACK_RANK = 19
const val VIEW_TYPE_TEXT_ENTRY = 20
const val VIEW_TYPE_USER_ITEM = 21
/**
 * A new row kind takes the next unused number, 23; reusing a number would make the adapter build
 * the wrong holder for one of the two kinds.
 */
const val VIEW_TYPE_CHAT = 22
