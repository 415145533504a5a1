/*
 * Builds the list of interaction bar modules from a payload whose "activities" array describes one
 * module per entry, keeping the array's order. parseInteractionBarContents reads the icon, active
 * icon, shoutouts flag and type that every entry must have, then picks a module by type. Emoji and
 * shoutouts read their "data" object with the caller's Gson, legacyChat needs no data, and every
 * other type becomes a dynamic module. parseDynamicModule builds its own Gson with template
 * adapters and passes it to parseMetaBar, so the optional metabar is read with the same adapters.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import team.uptech.strimmerz.data.api.model.response.templates.Template
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.DynamicModuleContents
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.EmojiDataMessage
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.ShoutoutsDataMessage
import team.uptech.strimmerz.data.templates_parsing.MetaBarContent
import team.uptech.strimmerz.data.templates_parsing.MetaBarElement
import team.uptech.strimmerz.data.templates_parsing.MetaBarTemplateParseAdapter
import team.uptech.strimmerz.data.templates_parsing.TemplateParseAdapter
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.domain.game.interaction_modules.chat.ChatModule
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsTier
import team.uptech.strimmerz.domain.user.model.CurrencyType

object InteractionBarMapper {

    fun parseInteractionBarContents(
        gson: Gson,
        payloadObject: JSONObject
    ): List<InteractionModule> {
        // getJSONArray throws JSONException when "activities" is missing or is not an array, so
        // the whole parse fails. An empty array yields an empty list.
        val activities = payloadObject.getJSONArray("activities")
        return (0 until activities.length()).mapNotNull { i ->
            val activity = activities.getJSONObject(i)
            // org.json getters throw when a key is absent. So every activity must carry icon,
            // activeIcon, shoutoutsVisible and type, whatever its module kind.
            val icon = activity.getString("icon")
            val selectedIcon = activity.getString("activeIcon")
            val shoutoutsVisible = activity.getBoolean("shoutoutsVisible")
            val moduleType = activity.getString("type")
            when (moduleType) {
                "emoji" -> {
                    // The "data" object is turned back into a string so Gson can map it onto the
                    // message class. A null emojis list becomes an empty list.
                    val emojiDataMessage = gson.fromJson(
                        activity.getJSONObject("data")
                            .toString(),
                        EmojiDataMessage::class.java
                    )
                    EmojiModule(
                        icon = icon,
                        selectedIcon = selectedIcon,
                        shoutoutsVisible = shoutoutsVisible,
                        title = emojiDataMessage.title,
                        emojis = emojiDataMessage.emojis ?: listOf()
                    )
                }

                "legacyChat" -> ChatModule(
                    icon = icon,
                    selectedIcon = selectedIcon,
                    shoutoutsVisible = shoutoutsVisible
                )

                "shoutouts" -> {
                    val shoutoutsDataMessage = gson.fromJson(
                        activity.getJSONObject("data")
                            .toString(),
                        ShoutoutsDataMessage::class.java
                    )
                    ShoutoutsModule(
                        icon = icon,
                        selectedIcon = selectedIcon,
                        shoutoutsVisible = shoutoutsVisible,
                        tiers = shoutoutsDataMessage.tiers.map {
                            // Each tier gets defaults for missing optional values: an empty
                            // display amount, an amount of 0f, and a font color of #ffffff. For
                            // example, a tier sent without fontColor ends up with white text.
                            ShoutoutsTier(
                                it.name,
                                it.displayCurrencyAmount ?: "",
                                it.currencyAmount?.toFloat() ?: 0f,
                                CurrencyType.fromId(it.currencyType),
                                it.currencyImage,
                                it.color,
                                it.fontColor ?: "#ffffff",
                                it.fgLayer
                            )
                        },
                        supportedCurrencies = shoutoutsDataMessage.walletCurrencies.map {
                            // Wallet currency ids are converted one by one with
                            // CurrencyType.fromId, in their original order.
                            CurrencyType.fromId(it)
                        }
                    )
                }

                else -> {
                    // Every type not matched above becomes a DynamicModule that keeps the type
                    // string as sent.
                    parseDynamicModule(
                        moduleType = moduleType,
                        activity = activity,
                        icon = icon,
                        selectedIcon = selectedIcon,
                        shoutoutsVisible = shoutoutsVisible
                    )
                }
            }
        }
    }

    /**
     * Reads the module's "data" object as DynamicModuleContents and its optional "metabar" object.
     * Both are read with a Gson that knows the template adapters, and the result is wrapped in a
     * DynamicModule with the shared icon and flag values.
     */
    private fun parseDynamicModule(
        moduleType: String,
        activity: JSONObject,
        icon: String,
        selectedIcon: String,
        shoutoutsVisible: Boolean
    ): DynamicModule {
        // A new Gson is built on each call so that Template and MetaBarElement values inside the
        // data and the metabar are read through their custom adapters. The caller's Gson is not
        // used here.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                Template::class.java,
                TemplateParseAdapter()
            )
            .registerTypeAdapter(
                MetaBarElement::class.java,
                MetaBarTemplateParseAdapter()
            )
            .create()
        val template = gson.fromJson(
            activity.getJSONObject("data")
                .toString(),
            DynamicModuleContents::class.java
        )
        // The same adapter-equipped gson is handed to parseMetaBar, so the metabar elements are
        // parsed the same way as the template.
        return DynamicModule(
            icon = icon,
            selectedIcon = selectedIcon,
            shoutoutsVisible = shoutoutsVisible,
            type = moduleType,
            data = template,
            metabar = parseMetaBar(gson, activity)
        )
    }

    private fun parseMetaBar(gson: Gson, activity: JSONObject): MetaBarContent? {
        // org.json isNull is true both when the key is absent and when it holds JSON null, so
        // either case gives a module with no metabar.
        return if (activity.isNull("metabar")) {
            null
        } else {
            val metaBar = activity.getJSONObject("metabar")
            gson.fromJson(
                metaBar.toString(),
                MetaBarContent::class.java
            )
        }
    }
}
