/*
 * Checks how a module's "metabar" JSON becomes MetaBarContent by running it through
 * DynamicModulesStorage, the same route the app takes. Each test splices its metabar into a
 * one-module payload, registers the parsed module with a fresh storage, and reads the first meta
 * update for that module. The tests cover a content box, a timer, and how unrecognised, untyped or
 * absent slots are handled.
 */
package team.uptech.strimmerz.data.templates_parsing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.data.idleSocket
import team.uptech.strimmerz.data.game_events_parsing.DATE0
import team.uptech.strimmerz.data.game_events_parsing.T0
import team.uptech.strimmerz.data.game_events_parsing.activity
import team.uptech.strimmerz.data.game_events_parsing.modulesOf
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.metabar.Background
import team.uptech.strimmerz.domain.game.metabar.ContentBox
import team.uptech.strimmerz.domain.game.metabar.MetaBarContent
import team.uptech.strimmerz.domain.game.metabar.MetaBarState
import team.uptech.strimmerz.domain.game.metabar.Timer
import team.uptech.strimmerz.domain.game.metabar.Unknown

@RunWith(RobolectricTestRunner::class)
class MetaBarMapperTest {

    /** The meta bar that a module's "metabar" from enterGame becomes, as the storage hands it on. */
    private fun metaBarOf(metabar: String): MetaBarContent {
        // The data block is fixed and has no views, so the metabar is the only thing that differs
        // between tests.
        val module = modulesOf(activity("show", ""","data":{"title":"t","type":"show","views":[]},"metabar":$metabar"""))
        val storage = DynamicModulesStorage(idleSocket())
        // The cast throws if the parsed module is not a DynamicModule, which fails the test before
        // any metabar check.
        storage.setupAvailableModules(module.map { it as DynamicModule })
        // blockingFirst waits for the first update for the "show" module. The cast fails the test
        // with a ClassCastException unless the metabar mapped to a Custom state.
        return (storage.getMetaUpdatesForDynamicModule("show").blockingFirst() as MetaBarState.Custom).content
    }

    @Test
    fun contentBoxKeepsTextAndBackground() {
        val bar = metaBarOf(
            """{"background":{"color":"#101010","alpha":0.4,"asset":"bg"},"center":{"id":"c1","templateType":"contentBox",
            "content":{"background":{},"icon":"ic",
            "text":{"color":"#fff","size":12,"font":"f","lineHeight":16,"value":"LIVE"}}}}"""
        )
        // The JSON alpha 0.4 arrives as the Float 0.4f, and the asset name is kept.
        assertEquals(Background("#101010", 0.4f, "bg"), bar.background)
        val box = bar.center as ContentBox
        assertEquals("c1", box.id)
        // The empty inner background falls back to colour "#ffffff", alpha 0 and no asset. The
        // JSON lists font before lineHeight, but the values land as size 12, lineHeight 16, font
        // "f".
        assertEquals(
            ContentBox.ContentBoxContent(Background("#ffffff", 0f, null), ContentBox.Text("#fff", 12, 16, "f", "LIVE"), "ic"),
            box.content
        )
    }

    @Test
    fun timerKeepsTimeTextAndBorder() {
        // The time field holds T0, which must parse to DATE0 in the expected content.
        val bar = metaBarOf(
            """{"background":{},"right":{"id":"t1","templateType":"timer","content":{"background":{"color":"#000"},
            "text":{"color":"#eee","size":10},"time":"$T0","border":{"color":"#111","activeColor":"#222","width":3}}}}"""
        )
        val timer = bar.right as Timer
        assertEquals("t1", timer.id)
        // A background with only a colour keeps that colour and defaults alpha to 0 and asset to
        // null. The text carries just colour and size.
        assertEquals(
            Timer.TimerContent(
                Background("#000", 0f, null), Timer.Text("#eee", 10), DATE0, Timer.Border("#111", "#222", 3)
            ),
            timer.content
        )
    }

    @Test
    fun unknownElementTypeIsUnknownAndUntypedOrMissingSlotIsEmpty() {
        // The left slot has a templateType the mapper does not know, the centre slot has no
        // templateType, and there is no right slot.
        val bar = metaBarOf("""{"background":{},"left":{"id":"x","templateType":"gauge"},"center":{"id":"y"}}""")
        // assertSame is used because Unknown is a single shared object.
        assertSame(Unknown, bar.left)
        // A slot without a templateType maps to null, the same as a slot that is absent.
        assertNull(bar.center)
        assertNull(bar.right)
    }
}
