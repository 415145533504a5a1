/*
 * Converts lobby and balance responses from the server into domain models for the home screens.
 * toLobbyInfo hands the views to toPagesList, which maps each page's sections through
 * toViewSection, each row through toRow, and each theme through toTheme or the built-in default.
 * toRow picks a builder by the runtime class of the parsed template. It fills missing values from
 * this object's constants or from those on TemplateConst and InShowButton, and turns any class it
 * does not list into EmptyTemplate rather than failing. The only shared state is the constant
 * defaults and one Gson instance used to read countdown dates.
 */
package team.uptech.strimmerz.data.api.model.mappers

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import java.util.Date
import team.uptech.strimmerz.data.api.model.response.BalancesResponse
import team.uptech.strimmerz.data.api.model.response.templates.ActionButtonTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ChatTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ConfirmationModal
import team.uptech.strimmerz.data.api.model.response.templates.ConfirmationPortrait
import team.uptech.strimmerz.data.api.model.response.templates.EditorialTemplate
import team.uptech.strimmerz.data.api.model.response.templates.HorizontalGenericTemplate
import team.uptech.strimmerz.data.api.model.response.templates.HorizontalTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ImageTemplate
import team.uptech.strimmerz.data.api.model.response.templates.InShowButtonGroupTemplate
import team.uptech.strimmerz.data.api.model.response.templates.InShowButtonTemplate
import team.uptech.strimmerz.data.api.model.response.templates.LobbyResponse
import team.uptech.strimmerz.data.api.model.response.templates.MyAvatarTemplate
import team.uptech.strimmerz.data.api.model.response.templates.PortraitFrameTemplate
import team.uptech.strimmerz.data.api.model.response.templates.PortraitImageTemplate
import team.uptech.strimmerz.data.api.model.response.templates.QuestionaireTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ResultTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ScheduleHeaderTemplate
import team.uptech.strimmerz.data.api.model.response.templates.ScheduleTemplate
import team.uptech.strimmerz.data.api.model.response.templates.StackRankTemplate
import team.uptech.strimmerz.data.api.model.response.templates.Template
import team.uptech.strimmerz.data.api.model.response.templates.TextEntryContentDetail
import team.uptech.strimmerz.data.api.model.response.templates.TextEntryTemplate
import team.uptech.strimmerz.data.api.model.response.templates.TextTemplate
import team.uptech.strimmerz.data.api.model.response.templates.UserItemTemplate
import team.uptech.strimmerz.data.api.model.response.templates.UserItemTemplateTitle
import team.uptech.strimmerz.data.api.model.response.templates.ViewSection
import team.uptech.strimmerz.data.api.model.response.templates.WalletTemplate
import team.uptech.strimmerz.domain.home.model.HomeInfo
import team.uptech.strimmerz.domain.home.model.PageView
import team.uptech.strimmerz.domain.home.model.SectionFooter
import team.uptech.strimmerz.domain.home.model.SectionFooterContent
import team.uptech.strimmerz.domain.home.model.SectionHeader
import team.uptech.strimmerz.domain.home.model.SectionHeaderContent
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.domain.home.model.templates.ActionButton
import team.uptech.strimmerz.domain.home.model.templates.ActionButtonContent
import team.uptech.strimmerz.domain.home.model.templates.BackgroundDetail
import team.uptech.strimmerz.domain.home.model.templates.BorderDetail
import team.uptech.strimmerz.domain.home.model.templates.Chat
import team.uptech.strimmerz.domain.home.model.templates.ChatContent
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.domain.home.model.templates.ContentBackground
import team.uptech.strimmerz.domain.home.model.templates.ContentItemDetail
import team.uptech.strimmerz.domain.home.model.templates.ContentText
import team.uptech.strimmerz.domain.home.model.templates.Editorial
import team.uptech.strimmerz.domain.home.model.templates.EditorialAssetType
import team.uptech.strimmerz.domain.home.model.templates.EditorialContent
import team.uptech.strimmerz.domain.home.model.templates.EditorialDetail
import team.uptech.strimmerz.domain.home.model.templates.EditorialFooter
import team.uptech.strimmerz.domain.home.model.templates.EditorialTitle
import team.uptech.strimmerz.domain.home.model.templates.EmptyTemplate
import team.uptech.strimmerz.domain.home.model.templates.Horizontal
import team.uptech.strimmerz.domain.home.model.templates.HorizontalAction
import team.uptech.strimmerz.domain.home.model.templates.HorizontalAssetType
import team.uptech.strimmerz.domain.home.model.templates.HorizontalFooter
import team.uptech.strimmerz.domain.home.model.templates.HorizontalFooterLabel
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGeneric
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericAction
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericAssetType
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGenericFooter
import team.uptech.strimmerz.domain.home.model.templates.HorizontalLeftFooter
import team.uptech.strimmerz.domain.home.model.templates.HorizontalRightFooter
import team.uptech.strimmerz.domain.home.model.templates.Image
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.InShowButtonGroup
import team.uptech.strimmerz.domain.home.model.templates.LeftFooter
import team.uptech.strimmerz.domain.home.model.templates.MyAvatar
import team.uptech.strimmerz.domain.home.model.templates.PortraitFrame
import team.uptech.strimmerz.domain.home.model.templates.PortraitImage
import team.uptech.strimmerz.domain.home.model.templates.Questionaire
import team.uptech.strimmerz.domain.home.model.templates.Result
import team.uptech.strimmerz.domain.home.model.templates.RightFooter
import team.uptech.strimmerz.domain.home.model.templates.Schedule
import team.uptech.strimmerz.domain.home.model.templates.ScheduleHeader
import team.uptech.strimmerz.domain.home.model.templates.StackRank
import team.uptech.strimmerz.domain.home.model.templates.StackRankContentItem
import team.uptech.strimmerz.domain.home.model.templates.StackRankTemplateContent
import team.uptech.strimmerz.domain.home.model.templates.TemplateConst
import team.uptech.strimmerz.domain.home.model.templates.Text
import team.uptech.strimmerz.domain.home.model.templates.TextContent
import team.uptech.strimmerz.domain.home.model.templates.TextDetail
import team.uptech.strimmerz.domain.home.model.templates.TextEntry
import team.uptech.strimmerz.domain.home.model.templates.UserItem
import team.uptech.strimmerz.domain.home.model.templates.UserItemBgr
import team.uptech.strimmerz.domain.home.model.templates.UserItemContent
import team.uptech.strimmerz.domain.home.model.templates.UserItemDetail
import team.uptech.strimmerz.domain.home.model.templates.UserItemDetailItem
import team.uptech.strimmerz.domain.home.model.templates.UserItemIcon
import team.uptech.strimmerz.domain.home.model.templates.UserItemTitle
import team.uptech.strimmerz.domain.home.model.templates.Wallet
import team.uptech.strimmerz.domain.home.model.templates.WalletBalance
import team.uptech.strimmerz.domain.user.model.Balance
import team.uptech.strimmerz.domain.user.model.BalanceInfo
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.data.api.model.response.templates.PageView as PageViewResponse
import team.uptech.strimmerz.data.api.model.response.templates.Theme as ThemeResponse

/**
 * Footer label types that toLabel accepts. They are compared exactly, so case matters here, unlike
 * the asset type check in isVideo.
 */
private const val FOOTER_LABEL_TYPE_TEXT = "text"
private const val FOOTER_LABEL_TYPE_COUNTDOWN = "countdown"

/**
 * Each public function builds new domain objects from its argument and keeps nothing between
 * calls.
 */
object HomeMapper {
    /**
     * Asset type value that marks a horizontal or editorial asset as a video; any other value is
     * an image.
     */
    private const val ASSET_TYPE_VIDEO = "video"

    /**
     * Theme fallbacks, as in the default header: white backgrounds, black text and icons, opaque.
     */
    private const val DEFAULT_BACKGROUND_COLOR = "#FFFFFF"
    private const val DEFAULT_COLOR = "#000000"
    private const val DEFAULT_ALPHA = 1f

    /**
     * Used when an image template gives no aspect ratio: a square.
     */
    private const val DEFAULT_ASPECT_RATIO = 1f

    /**
     * Theme of a page that comes without one: white backgrounds, black text and icons.
     */
    private val DEFAULT_THEME = Theme(
        Theme.BackgroundInfo(DEFAULT_BACKGROUND_COLOR, null, DEFAULT_ALPHA),
        Theme.CategoryBar(null, Theme.CategoryBar.State(null, null), Theme.CategoryBar.State(null, null)),
        Theme.Footer(
            Theme.BackgroundInfo(DEFAULT_BACKGROUND_COLOR, null, DEFAULT_ALPHA),
            Theme.Icons(Theme.ColorInfo(DEFAULT_COLOR, DEFAULT_ALPHA), Theme.ColorInfo(DEFAULT_COLOR, DEFAULT_ALPHA)),
            Theme.Footer.FooterTextTheme(DEFAULT_ALPHA, DEFAULT_COLOR)
        ),
        Theme.Header(
            Theme.BackgroundInfo(DEFAULT_BACKGROUND_COLOR, null, DEFAULT_ALPHA),
            Theme.HeaderIcons(DEFAULT_ALPHA, DEFAULT_COLOR),
            Theme.ColorInfo(DEFAULT_COLOR, DEFAULT_ALPHA)
        )
    )

    /**
     * Reads a countdown label's date the way the templates' own dates (schedule start times) are
     * read.
     */
    private val gson = Gson()

    /**
     * A missing views list gives no pages.
     */
    fun toLobbyInfo(response: LobbyResponse): HomeInfo {
        // The title is passed through as given. A null views list and an empty one both give an
        // empty page list; for example, views null and title "Lobby" give HomeInfo([], "Lobby").
        return HomeInfo(
            response.views?.let { toPagesList(it) } ?: emptyList(),
            response.title
        )
    }

    /**
     * As for wallet updates from the socket: a missing display amount becomes "" and a missing
     * amount 0. An unknown currency id throws, through CurrencyType.fromId.
     */
    fun toBalanceInfo(response: BalancesResponse): BalanceInfo {
        // Balances keep the server's order, and canCashOut is copied unchanged.
        return BalanceInfo(
            response.balances.map {
                // Example: an entry with no display amount, no amount and a known currency id
                // becomes Balance("", 0.0, Currency(type, image)), with the image copied as given.
                Balance(
                    it.displayCurrencyAmount ?: "",
                    it.currencyAmount ?: 0F,
                    Currency(CurrencyType.fromId(it.currencyType), it.currencyImage)
                )
            },
            response.canCashOut
        )
    }

    /**
     * Pages, sections and rows keep their order. A page without a theme gets the default theme.
     */
    fun toPagesList(views: List<PageViewResponse>): List<PageView> {
        // Id and name are copied, each section goes through toViewSection, and a present theme
        // goes through toTheme. So a page whose theme lacks header icons still gets the default
        // icons there, but not the whole DEFAULT_THEME.
        return views.map { view ->
            PageView(
                view.id,
                view.name,
                view.sections.map { toViewSection(it) },
                view.theme?.let { toTheme(it) } ?: DEFAULT_THEME
            )
        }
    }

    /**
     * Header and footer take the section id with a suffix, so they stay apart from each other in
     * the list diff. A footer without content is left out.
     */
    private fun toViewSection(section: ViewSection): team.uptech.strimmerz.domain.home.model.ViewSection {
        // Null rows stay null rather than becoming an empty list, because the safe call skips
        // mapNotNull; when rows exist, only null entries are dropped. Example: id "s1" with rows
        // [action button, null, unknown] gives header "s1_header", footer "s1_footer" and rows
        // [ActionButton, EmptyTemplate].
        return team.uptech.strimmerz.domain.home.model.ViewSection(
            section.sectionHeader?.let {
                // The header content's text and type are copied unchanged.
                SectionHeader("${section.id}_header", SectionHeaderContent(it.content.text, it.content.type))
            },
            section.sectionFooter?.content?.let {
                // The footer content's text, link and icon are copied unchanged.
                SectionFooter("${section.id}_footer", SectionFooterContent(it.text, it.link, it.icon))
            },
            section.rows?.mapNotNull { toRow(it) }
        )
    }

    /**
     * A row the parser left null (no templateType) is dropped; an unknown template, and a
     * schedule row without its start time, become EmptyTemplate.
     */
    private fun toRow(template: Template?): SectionsRowListItem? {
        // Dispatch follows the runtime class of the parsed template, and the first match wins.
        // Horizontal, generic horizontal and editorial rows read every field through content?, so
        // a null content still yields a row with null fields and the IMAGE asset type, since
        // isVideo(null) is false. The left and right footer sides of both horizontal kinds turn
        // their type and text into labels through toLabel.
        return when (template) {
            null -> null
            is ActionButtonTemplate -> with(template.content) {
                // Text falls back to an empty string and both colors fall back to TemplateConst
                // defaults. Icon, link, subtitle and background image are copied unchanged.
                ActionButton(
                    template.id,
                    ActionButtonContent(
                        icon,
                        link,
                        text ?: "",
                        subtitle,
                        backgroundImage,
                        color ?: TemplateConst.DEFAULT_ACTION_BUTTON_TEXT_COLOR,
                        backgroundColor ?: TemplateConst.DEFAULT_ACTION_BUTTON_BG_COLOR
                    )
                )
            }
            is HorizontalTemplate -> Horizontal(
                template.id,
                template.content?.asset,
                if (isVideo(template.content?.type)) HorizontalAssetType.VIDEO else HorizontalAssetType.IMAGE,
                template.content?.link,
                template.content?.game,
                template.content?.action?.let { HorizontalAction(it.link, it.text, it.backgroundColor, it.color) },
                template.content?.footer?.let { footer ->
                    HorizontalFooter(
                        footer.backgroundColor,
                        footer.left?.let { HorizontalLeftFooter(it.color, it.icon, toLabel(it.type, it.text)) },
                        footer.right?.let { HorizontalRightFooter(it.color, it.icon, toLabel(it.type, it.text)) }
                    )
                }
            )
            is HorizontalGenericTemplate -> HorizontalGeneric(
                template.id,
                template.content?.asset,
                if (isVideo(template.content?.type)) HorizontalGenericAssetType.VIDEO else HorizontalGenericAssetType.IMAGE,
                template.content?.link,
                template.content?.action?.let { HorizontalGenericAction(it.link, it.text, it.backgroundColor, it.color) },
                template.content?.footer?.let { footer ->
                    HorizontalGenericFooter(
                        footer.backgroundColor,
                        footer.left?.let { LeftFooter(it.color, it.icon, toLabel(it.type, it.text)) },
                        footer.right?.let { RightFooter(it.color, it.icon, toLabel(it.type, it.text)) }
                    )
                }
            )
            is EditorialTemplate -> Editorial(
                template.id,
                EditorialContent(
                    template.content?.asset,
                    if (isVideo(template.content?.type)) EditorialAssetType.VIDEO else EditorialAssetType.IMAGE,
                    template.content?.link,
                    template.content?.footer?.let { footer ->
                        EditorialFooter(
                            footer.backgroundColor,
                            footer.title?.let { EditorialTitle(it.text, it.color) },
                            footer.detail?.let { EditorialDetail(it.text, it.color) }
                        )
                    }
                )
            )
            is PortraitImageTemplate -> PortraitImage(
                template.id,
                template.content?.map { PortraitImage.Image(it.id, it.image, it.link) }
            )
            is PortraitFrameTemplate -> PortraitFrame(
                template.id,
                template.content?.map {
                    // Each frame item copies its fields by position and maps its confirmation
                    // modal through toConfirmation. A null content list gives an empty item list,
                    // whereas a PortraitImage row keeps a null content list as null.
                    PortraitFrame.PortraitFrameItem(
                        it.avatar, it.detail, it.frame, it.icon, it.id, it.link, it.name,
                        toConfirmation(it.confirmationModal)
                    )
                } ?: emptyList()
            )
            is ChatTemplate -> with(template.content) {
                // A missing background alpha becomes DEFAULT_ALPHA (1, opaque). The asset,
                // background color, text size and color, and both icons are copied unchanged.
                Chat(
                    template.id,
                    ChatContent(
                        SectionsRowListItem.TemplateBackground(background.asset, background.color, background.alpha ?: DEFAULT_ALPHA),
                        SectionsRowListItem.TextStyle(text.size, text.color),
                        openKeyboardIcon,
                        submitIcon
                    )
                )
            }
            is UserItemTemplate -> with(template.content) {
                // Title and subtitle share toUserItemTitle. Background alpha and color, icon frame
                // and avatar, and each detail item are copied in order, with no defaults.
                UserItem(
                    template.id,
                    UserItemContent(
                        UserItemIcon(icon.frame, icon.avatar),
                        toUserItemTitle(title),
                        toUserItemTitle(subtitle),
                        UserItemBgr(background.alpha, background.color),
                        UserItemDetail(detail.backgroundColor, detail.items.map { UserItemDetailItem(it.icon, it.color, it.text) })
                    )
                )
            }
            is TextTemplate -> with(template.content) {
                // Arguments go by position in the order color, size, lineHeight, font, text.
                Text(template.id, TextContent(color, size, lineHeight, font, text))
            }
            is ImageTemplate -> Image(
                template.id,
                Image.ImageContent(template.content.asset, template.content.aspectRatio ?: DEFAULT_ASPECT_RATIO)
            )
            is QuestionaireTemplate -> Questionaire(
                template.id,
                template.content.text,
                template.content.link,
                template.content.icon
            )
            is ScheduleTemplate -> template.content.startTime?.let {
                // Missing game and image become empty strings; the start time is passed on as
                // read.
                Schedule(template.id, template.content.game ?: "", template.content.image ?: "", it)
            } ?: EmptyTemplate
            is ScheduleHeaderTemplate -> template.content.startTime?.let {
                // A schedule header without a start time also becomes EmptyTemplate.
                ScheduleHeader(template.id, it)
            } ?: EmptyTemplate
            is InShowButtonTemplate -> InShowButton(template.id, toInShowButtonContent(template.content))
            is InShowButtonGroupTemplate -> InShowButtonGroup(
                template.id,
                InShowButtonGroup.InShowButtonGroupContent(false, template.content.map { toInShowButtonContent(it) })
            )
            is WalletTemplate -> Wallet(
                template.id,
                template.content.icon,
                template.content.text,
                template.content.balances?.map {
                    // Wallet balances are copied raw: the currency type is not converted through
                    // CurrencyType.fromId and nothing gets a default, unlike in toBalanceInfo. A
                    // null balances list stays null.
                    WalletBalance(it.currencyAmount, it.currencyImage, it.currencyType, it.displayCurrencyAmount)
                }
            )
            is ResultTemplate -> with(template.content) {
                // Flattens the nested background, text, detail and percentage groups into one
                // content object; named arguments keep each value in its slot.
                Result(
                    template.id,
                    Result.ResultContent(
                        background = Result.ResultContent.ResultBackground(background.color, background.alpha, background.asset),
                        textColor = text.color,
                        detailBackgroundColor = detail.backgroundColor,
                        detailTextColor = detail.color,
                        detailIcon = detail.icon,
                        percentageColor = percentage.color,
                        percentageAlpha = percentage.alpha,
                        textValue = text.value,
                        detailValue = detail.value,
                        percentageValue = percentage.value,
                        font = text.font
                    )
                )
            }
            is TextEntryTemplate -> with(template.content) {
                // The default, active and submitted states each go through toTextEntryDetail;
                // link, placeholder and font are copied unchanged.
                TextEntry(
                    id = template.id,
                    default = toTextEntryDetail(default),
                    active = toTextEntryDetail(active),
                    submitted = toTextEntryDetail(submitted),
                    link = link,
                    placeholder = placeholder,
                    font = font
                )
            }
            is MyAvatarTemplate -> with(template.content) {
                // Link, frame, avatar and username are passed by position, with no defaults.
                MyAvatar(template.id, link, frame, avatar, username)
            }
            is StackRankTemplate -> with(template.content) {
                // The shared text style becomes ContentText, the items keep their order, and link
                // is copied.
                StackRank(
                    template.id,
                    StackRankTemplateContent(
                        ContentText(text.color, text.size, text.font, text.lineHeight),
                        link,
                        items.map {
                            // Each item keeps its id, text and font, and its background and detail
                            // are split into ContentBackground and ContentItemDetail.
                            StackRankContentItem(
                                it.id,
                                it.text,
                                it.font,
                                ContentBackground(it.background.color, it.background.asset),
                                ContentItemDetail(it.detail.icon, it.detail.color, it.detail.font, it.detail.backgroundColor, it.detail.text)
                            )
                        }
                    )
                )
            }
            else -> EmptyTemplate
        }
    }

    /**
     * Matches ignoring case and treats null as not a video. Example: "VIDEO" and "video" give
     * true, while "mp4" or null gives false, so the caller picks the image type.
     */
    private fun isVideo(type: String?): Boolean = type.equals(ASSET_TYPE_VIDEO, ignoreCase = true)

    /**
     * A "text" label shows its text; a "countdown" label counts down to the date its text holds.
     * No text, another type or a date that can't be read gives no label.
     */
    private fun toLabel(type: String?, text: String?): HorizontalFooterLabel? {
        // A label needs text whatever its type, so a countdown without a date string is dropped as
        // well.
        if (text == null) return null
        // The type is matched exactly: "Text" or a null type yields no label.
        return when (type) {
            FOOTER_LABEL_TYPE_TEXT -> HorizontalFooterLabel.Text(text)
            FOOTER_LABEL_TYPE_COUNTDOWN -> try {
                // Wrapping the text in a JsonPrimitive makes Gson's built-in Date adapter parse it
                // like a JSON string value. A string it cannot parse raises JsonSyntaxException, a
                // JsonParseException subclass caught below.
                gson.fromJson(JsonPrimitive(text), Date::class.java)?.let { HorizontalFooterLabel.Countdown(it) }
            } catch (e: JsonParseException) {
                // A bad date drops only this label, so the row and the rest of the page still map.
                null
            }
            else -> null
        }
    }

    /**
     * Either portrait may be missing and then stays null; link and title are copied unchanged.
     */
    private fun toConfirmation(modal: ConfirmationModal): Confirmation {
        return Confirmation(
            modal.leftPortrait?.let { toPortrait(it) },
            modal.rightPortrait?.let { toPortrait(it) },
            modal.link,
            modal.title
        )
    }

    /**
     * Fields pass by position in the order avatar, detail, frame, icon, id, link, name, the same
     * order PortraitFrameItem uses.
     */
    private fun toPortrait(portrait: ConfirmationPortrait): Confirmation.Portrait = with(portrait) {
        Confirmation.Portrait(avatar, detail, frame, icon, id, link, name)
    }

    /**
     * Copies text and color, with no defaults.
     */
    private fun toUserItemTitle(title: UserItemTemplateTitle): UserItemTitle = UserItemTitle(title.text, title.color)

    /**
     * The wire's "selected" state is the domain's submitted state. Missing colors take the
     * button defaults; a state without a font gets an empty one.
     */
    private fun toInShowButtonContent(content: InShowButtonTemplate.Content): InShowButton.Content {
        // Serves both single in-show buttons and each button of a group. A group's content is
        // always built with its flag false and its buttons in wire order. Font, text and link are
        // copied unchanged.
        return InShowButton.Content(
            default = toInShowButtonState(content.default),
            submitted = toInShowButtonState(content.selected),
            unselected = toInShowButtonState(content.unselected),
            font = content.font,
            textValue = content.text,
            link = content.link
        )
    }

    /**
     * Background alpha also falls back, to InShowButton.DEFAULT_BGR_ALPHA, while the background
     * asset is copied as given. Example: a state with only an asset gives
     * Background(DEFAULT_BGR_COLOR, DEFAULT_BGR_ALPHA, asset) and Text(DEFAULT_TEXT_COLOR, "").
     */
    private fun toInShowButtonState(state: InShowButtonTemplate.State): InShowButton.State {
        return InShowButton.State(
            InShowButton.Background(
                state.background.color ?: InShowButton.DEFAULT_BGR_COLOR,
                state.background.alpha ?: InShowButton.DEFAULT_BGR_ALPHA,
                state.background.asset
            ),
            InShowButton.Text(state.text.color ?: InShowButton.DEFAULT_TEXT_COLOR, state.text.font ?: "")
        )
    }

    /**
     * Copies background color, border color and stroke, and text color with no defaults, so any
     * missing value reaches the domain detail as is.
     */
    private fun toTextEntryDetail(detail: TextEntryContentDetail): team.uptech.strimmerz.domain.home.model.templates.TextEntryContentDetail {
        return team.uptech.strimmerz.domain.home.model.templates.TextEntryContentDetail(
            BackgroundDetail(detail.background.color),
            BorderDetail(detail.border.color, detail.border.stroke),
            TextDetail(detail.text.color)
        )
    }

    /**
     * Missing header icons and text, and colors or alphas left out of a color pair, take the
     * defaults; the category bar's missing state colors stay null.
     */
    private fun toTheme(theme: ThemeResponse): Theme {
        // Background infos and footer text are copied with no fallback, and the category bar font
        // is copied as given. HeaderIcons takes alpha before color, while ColorInfo takes color
        // before alpha. Example: header text {color: null, alpha: 0.5} becomes
        // ColorInfo("#000000", 0.5).
        return Theme(
            toBackgroundInfo(theme.background),
            Theme.CategoryBar(
                theme.categoryBar.font,
                toCategoryBarState(theme.categoryBar.selected),
                toCategoryBarState(theme.categoryBar.unselected)
            ),
            Theme.Footer(
                toBackgroundInfo(theme.footer.background),
                Theme.Icons(toColorInfo(theme.footer.icons.selected), toColorInfo(theme.footer.icons.unselected)),
                Theme.Footer.FooterTextTheme(theme.footer.text.alpha, theme.footer.text.color)
            ),
            Theme.Header(
                toBackgroundInfo(theme.header.background),
                theme.header.icons?.let { Theme.HeaderIcons(it.alpha, it.color) } ?: Theme.HeaderIcons(DEFAULT_ALPHA, DEFAULT_COLOR),
                theme.header.text?.let { toColorInfo(it) } ?: Theme.ColorInfo(DEFAULT_COLOR, DEFAULT_ALPHA)
            )
        )
    }

    /**
     * Color, asset and alpha pass straight through.
     */
    private fun toBackgroundInfo(info: ThemeResponse.BackgroundInfo): Theme.BackgroundInfo =
        Theme.BackgroundInfo(info.color, info.asset, info.alpha)

    /**
     * Each half falls back on its own. Example: {color: "#FF0000", alpha: null} becomes
     * ColorInfo("#FF0000", 1.0).
     */
    private fun toColorInfo(info: ThemeResponse.ColorInfo): Theme.ColorInfo =
        Theme.ColorInfo(info.color ?: DEFAULT_COLOR, info.alpha ?: DEFAULT_ALPHA)

    /**
     * A missing text or background pair stays null. A present one goes through toColorInfo, so
     * only its inner gaps get defaults.
     */
    private fun toCategoryBarState(state: ThemeResponse.CategoryBar.State): Theme.CategoryBar.State =
        Theme.CategoryBar.State(state.text?.let { toColorInfo(it) }, state.background?.let { toColorInfo(it) })
}
