/*
 * Tells RecyclerView's DiffUtil how an old and a new list of section rows relate, so that an
 * adapter only has to apply the rows that changed. DiffUtil reads the two sizes and pairs rows by
 * id through areItemsTheSame. Only for pairs it finds the same does it ask areContentsTheSame,
 * which checks that both rows are the same template type and then compares the fields chosen for
 * that type. Both lists are held for the whole diff and are indexed by the positions DiffUtil
 * passes in.
 */
package team.uptech.strimmerz.presentation.templates.section_list

import androidx.recyclerview.widget.DiffUtil
import team.uptech.strimmerz.domain.home.model.SectionFooter
import team.uptech.strimmerz.domain.home.model.SectionHeader
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.domain.home.model.templates.ActionButton
import team.uptech.strimmerz.domain.home.model.templates.Chat
import team.uptech.strimmerz.domain.home.model.templates.Editorial
import team.uptech.strimmerz.domain.home.model.templates.EditorialAssetType
import team.uptech.strimmerz.domain.home.model.templates.EmptyTemplate
import team.uptech.strimmerz.domain.home.model.templates.Horizontal
import team.uptech.strimmerz.domain.home.model.templates.HorizontalAssetType
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGeneric
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericAssetType
import team.uptech.strimmerz.domain.home.model.templates.Image
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.InShowButtonGroup
import team.uptech.strimmerz.domain.home.model.templates.MyAvatar
import team.uptech.strimmerz.domain.home.model.templates.PortraitFrame
import team.uptech.strimmerz.domain.home.model.templates.PortraitImage
import team.uptech.strimmerz.domain.home.model.templates.Questionaire
import team.uptech.strimmerz.domain.home.model.templates.Result
import team.uptech.strimmerz.domain.home.model.templates.Schedule
import team.uptech.strimmerz.domain.home.model.templates.ScheduleHeader
import team.uptech.strimmerz.domain.home.model.templates.StackRank
import team.uptech.strimmerz.domain.home.model.templates.Text
import team.uptech.strimmerz.domain.home.model.templates.TextEntry
import team.uptech.strimmerz.domain.home.model.templates.UserItem
import team.uptech.strimmerz.domain.home.model.templates.Wallet

/**
 * Each instance compares only the two lists given at construction, so every new pair of lists
 * needs a new callback.
 */
class SectionsListDiffUtil(
    private val oldItemsList: List<SectionsRowListItem>,
    private val newItemsList: List<SectionsRowListItem>
) : DiffUtil.Callback() {
    /**
     * Row identity rests only on id, not on template type. A row that keeps its id but switches
     * template still matches here, and the type checks in areContentsTheSame then report it as
     * changed, so it is rebound in place rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItemsList[oldItemPosition].id == newItemsList[newItemPosition].id
    }

    /**
     * Picks a branch by the old row's type, and each branch first requires the new row to be the
     * same type. Only the listed fields are compared, so a change in any other property does not
     * cause a rebind. For example, two Chat rows with the same id always count as equal. Any type
     * without a branch falls to else and is always reported as changed. The Horizontal branches
     * test only the new row's asset type for video; an old video row against a new image row fails
     * on the assetType comparison instead.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItemsList[oldItemPosition]
        val newItem = newItemsList[newItemPosition]
        // Items whose new asset is a video are always treated as changed
        return when (oldItem) {
            is ActionButton -> newItem is ActionButton && oldItem.content == newItem.content
            is Chat -> newItem is Chat
            is Editorial -> newItem is Editorial && newItem.content.type != EditorialAssetType.VIDEO && (oldItem.content == newItem.content)
            // EmptyTemplate is matched as a single object, so this branch compares by equality
            // with that object rather than by a type check.
            EmptyTemplate -> newItem == EmptyTemplate
            is Horizontal -> newItem is Horizontal && newItem.assetType != HorizontalAssetType.VIDEO && (oldItem.assetType == newItem.assetType) && (oldItem.asset == newItem.asset) && (oldItem.action == newItem.action) && (oldItem.footer == newItem.footer) && (oldItem.game == newItem.game) && (oldItem.link == newItem.link)
            is HorizontalGeneric -> newItem is HorizontalGeneric && newItem.assetType != HorizontalGenericAssetType.VIDEO && (oldItem.assetType == newItem.assetType) && (oldItem.asset == newItem.asset) && (oldItem.action == newItem.action) && (oldItem.footer == newItem.footer) && (oldItem.link == newItem.link)
            is Image -> newItem is Image && oldItem.content == newItem.content
            is InShowButton -> newItem is InShowButton && oldItem.content == newItem.content
            is InShowButtonGroup -> newItem is InShowButtonGroup && oldItem.content == newItem.content
            is MyAvatar -> newItem is MyAvatar && (oldItem.avatar == newItem.avatar) && (oldItem.frame == newItem.frame) && (oldItem.link == newItem.link) && (oldItem.username == newItem.username)
            is PortraitFrame -> newItem is PortraitFrame && oldItem.items == newItem.items
            is PortraitImage -> newItem is PortraitImage && oldItem.images == newItem.images
            is Questionaire -> newItem is Questionaire && (oldItem.icon == newItem.icon) && (oldItem.link == newItem.link) && (oldItem.text == newItem.text)
            is Result -> newItem is Result && oldItem.content == newItem.content
            is Schedule -> newItem is Schedule && (oldItem.game == newItem.game) && (oldItem.image == newItem.image) && (oldItem.startTime == newItem.startTime)
            is ScheduleHeader -> newItem is ScheduleHeader && oldItem.startTime == newItem.startTime
            is SectionHeader -> newItem is SectionHeader && oldItem.content == newItem.content
            is SectionFooter -> newItem is SectionFooter && oldItem.content == newItem.content
            is StackRank -> newItem is StackRank && oldItem.content == newItem.content
            is Text -> newItem is Text && oldItem.contents == newItem.contents
            is TextEntry -> newItem is TextEntry && (oldItem.active == newItem.active) && (oldItem.default == newItem.default) && (oldItem.link == newItem.link) && (oldItem.placeholder == newItem.placeholder)
            is UserItem -> newItem is UserItem && oldItem.content == newItem.content
            is Wallet -> newItem is Wallet && (oldItem.balances == newItem.balances) && (oldItem.icon == newItem.icon) && (oldItem.text == newItem.text)
            else -> false
        }
    }

    /**
     * DiffUtil uses this size and the new list's size as the bounds for the positions it passes to
     * the comparisons. When the old list is empty this returns 0, and every row of the new list is
     * reported as inserted.
     */
    override fun getOldListSize(): Int {
        return oldItemsList.size
    }

    /**
     * When the new list is empty this returns 0, and every old row is reported as removed.
     */
    override fun getNewListSize(): Int {
        return newItemsList.size
    }
}
