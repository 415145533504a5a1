/*
 * Contract for a view that draws a user row from UserItemProps.
 */
package team.uptech.strimmerz.presentation.templates.user_item

interface UserItemInterface {
    fun render(props: UserItemProps)
}
