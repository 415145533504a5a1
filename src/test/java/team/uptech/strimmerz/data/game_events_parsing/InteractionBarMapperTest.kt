/*
 * Checks how the activities in an enterGame message become interaction bar modules. modulesOf
 * wraps raw activity objects in a minimal enterGame payload and returns the mapped modules in
 * order. activity builds an activity object whose icons are derived from its type, so asserts can
 * predict them. The activity type picks the module class: legacyChat, emoji and shoutouts each
 * have their own, and other types such as show and poll become DynamicModule.
 */
package team.uptech.strimmerz.data.game_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.api.model.response.templates.TextTemplate
import team.uptech.strimmerz.data.templates_parsing.ContentBoxElement
import team.uptech.strimmerz.domain.game.flow.model.GameStartedEvent
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.domain.game.interaction_modules.chat.ChatModule
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.*
import team.uptech.strimmerz.domain.user.model.CurrencyType

/** The modules that an enterGame message with these activities gives. */
fun modulesOf(vararg activities: String): List<InteractionModule> = (mapEvent(
    "enterGame",
    """{"gameId":"g1","gameType":9999,"media":{"type":0,"action":"ch"},"activities":[${activities.joinToString()}]}"""
) as GameStartedEvent).interactionBarContents

/**
 * The rest text is spliced after shoutoutsVisible inside the object, so it must begin with a
 * comma. For type emoji, for example, the icons become i-emoji and a-emoji.
 */
fun activity(type: String, rest: String = "") =
    """{"type":"$type","icon":"i-$type","activeIcon":"a-$type","shoutoutsVisible":true$rest}"""

@RunWith(RobolectricTestRunner::class)
class InteractionBarMapperTest {

    @Test
    fun legacyChatGivesChatModule() {
        // The icon, the active icon and the shoutoutsVisible flag fill ChatModule in that order.
        assertEquals(listOf(ChatModule("i-legacyChat", "a-legacyChat", true)), modulesOf(activity("legacyChat")))
    }

    @Test
    fun emojiModuleCarriesTitleAndEmojis() {
        val emoji = modulesOf(activity("emoji", ""","data":{"title":"React","emojis":["x","y"]}"""))[0] as EmojiModule
        assertEquals("React", emoji.title)
        assertEquals(listOf("x", "y"), emoji.emojis)
        // A missing emojis array gives an empty list, not null.
        assertEquals(listOf<String>(), (modulesOf(activity("emoji", ""","data":{"title":"t"}"""))[0] as EmojiModule).emojis)
    }

    @Test
    fun shoutoutsTiersGetDefaultsAndCurrencies() {
        val module = modulesOf(
            activity(
                "shoutouts", ""","data":{"walletCurrencies":[0,2],"tiers":[
                {"name":"gold","currencyAmount":2.5,"displayCurrencyAmount":"2.5","currencyType":1,"currencyImage":"ci",
                "color":"#aa0000","fontColor":"#00aa00","fgLayer":"fg"},
                {"name":"basic","currencyType":3,"color":"#0000aa"}]}"""
            )
        )[0] as ShoutoutsModule
        // The second tier shows the defaults: an empty display amount, an amount of 0, no image or
        // foreground layer, and a white font colour. displayCurrencyAmount stays the string given,
        // while currencyAmount 2.5 becomes a Float.
        assertEquals(
            listOf(
                ShoutoutsTier("gold", "2.5", 2.5f, CurrencyType.LIFELINES, "ci", "#aa0000", "#00aa00", "fg"),
                ShoutoutsTier("basic", "", 0f, CurrencyType.POCKETWATCH_POINTS, null, "#0000aa", "#ffffff", null)
            ),
            module.tiers
        )
        // Per these asserts, currency code 1 maps to LIFELINES, 3 to POCKETWATCH_POINTS, 0 to CASH
        // and 2 to RIPKOINS.
        assertEquals(listOf(CurrencyType.CASH, CurrencyType.RIPKOINS), module.supportedCurrencies)
    }

    @Test
    fun otherTypeIsDynamicModuleWithTemplatesAndMetabar() {
        // Rows are parsed by templateType, so the text row comes back as a TextTemplate with its
        // content.
        val data = """"data":{"title":"Show","type":"show","views":[{"id":"v1","name":"main","sections":[{"id":"s1",
            "rows":[{"id":"t1","templateType":"text","content":{"color":"#fff","size":12,"lineHeight":14,"text":"Hello"}}]}]}]}"""
        val metabar = """"metabar":{"background":{},"left":{"id":"c1","templateType":"contentBox"}}"""
        // Only the show activity carries a metabar, so the poll activity checks that a missing
        // metabar gives null.
        val modules = modulesOf(activity("show", ",$data,$metabar"), activity("poll", ",$data"))

        val show = modules[0] as DynamicModule
        assertEquals("show", show.type)
        assertEquals("Show", show.data.title)
        val row = show.data.views[0].sections[0].rows!![0] as TextTemplate
        assertEquals(listOf("t1", "Hello"), listOf(row.id, row.content.text))
        // A metabar side with templateType contentBox becomes a ContentBoxElement even when it has
        // no other fields.
        assertTrue(show.metabar!!.left is ContentBoxElement)
        assertNull((modules[1] as DynamicModule).metabar)
    }
}
