/*
 * Checks how HomeMapper maps lobby and balance responses into domain models, parsing the JSON with
 * a Gson set up with TemplateParseAdapter. lobby wraps a views array in a successful response
 * titled Lobby and maps it. rows wraps a rows array in one page with one section and returns that
 * section's rows. The tests cover order, defaults for missing fields, dropped and unknown
 * templates, video links, footer labels and currency types.
 */
package team.uptech.strimmerz.data.api.model.mappers

import com.google.gson.GsonBuilder
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.data.api.model.response.BalancesResponse
import team.uptech.strimmerz.data.api.model.response.templates.LobbyResponse
import team.uptech.strimmerz.data.api.model.response.templates.Template
import team.uptech.strimmerz.data.templates_parsing.TemplateParseAdapter
import team.uptech.strimmerz.domain.home.model.templates.ActionButton
import team.uptech.strimmerz.domain.home.model.templates.Editorial
import team.uptech.strimmerz.domain.home.model.templates.EmptyTemplate
import team.uptech.strimmerz.domain.home.model.templates.Horizontal
import team.uptech.strimmerz.domain.home.model.templates.HorizontalFooterLabel
import team.uptech.strimmerz.domain.home.model.templates.HorizontalGeneric
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.TemplateConst
import team.uptech.strimmerz.domain.home.model.templates.Text
import team.uptech.strimmerz.domain.user.model.CurrencyType

class HomeMapperTest {

    // Parsed as the app's Retrofit parses it: templates through TemplateParseAdapter.
    private val gson = GsonBuilder().registerTypeAdapter(Template::class.java, TemplateParseAdapter()).create()

    private fun lobby(views: String) =
        HomeMapper.toLobbyInfo(gson.fromJson("""{"success":true,"title":"Lobby","views":$views}""", LobbyResponse::class.java))

    /**
     * The !! fails the test if the mapper gives null rows.
     */
    private fun rows(json: String) =
        lobby("""[{"id":"p","name":"P","sections":[{"id":"s","rows":$json}]}]""").views[0].sections[0].rows!!

    @Test
    fun pagesSectionsAndRowsKeepOrderAndTypes() {
        val info = lobby("""[
            {"id":"a","name":"First","sections":[
              {"id":"s1","sectionHeader":{"content":{"text":"Top","type":"plain"}},"sectionFooter":{"content":{"text":"More","link":"l","icon":null}},
               "rows":[{"id":"t","templateType":"text","content":{"color":"#111111","size":12,"lineHeight":14,"text":"hi"}},
                       {"id":"b","templateType":"actionButton","content":{"text":"Go"}}]},
              {"id":"s2","sectionFooter":{}}]},
            {"id":"b","name":"Second","sections":[]}]""")
        assertEquals("Lobby", info.title)
        assertEquals(listOf("a" to "First", "b" to "Second"), info.views.map { it.id to it.title })
        val first = info.views[0].sections[0]
        assertEquals("Top", first.header!!.content.text)
        assertEquals("More", first.footer!!.content.text)
        assertEquals(listOf(Text::class, ActionButton::class), first.rows!!.map { it::class })
        assertEquals("hi", (first.rows!![0] as Text).contents.textValue)
        // An empty sectionFooter object maps to no footer at all.
        assertNull(info.views[0].sections[1].footer)
        // A response with null views gives an empty list rather than null.
        assertEquals(emptyList<Any>(), HomeMapper.toLobbyInfo(LobbyResponse(null, "t", true)).views)
    }

    @Test
    fun unknownTemplateBecomesEmptyAndUntypedRowIsDropped() {
        val mapped = rows("""[{"id":"x","templateType":"hologram"},{"id":"n"},{"id":"q","templateType":"questionaire","content":{}}]""")
        // Three rows go in. An unknown template type becomes the shared EmptyTemplate, checked by
        // identity. A row with no templateType is dropped. questionaire is kept. That leaves 2.
        assertEquals(2, mapped.size)
        assertSame(EmptyTemplate, mapped[0])
        assertEquals("q", mapped[1].id)
    }

    @Test
    fun videoLinkFollowsAssetType() {
        val mapped = rows("""[
            {"id":"1","templateType":"horizontal","content":{"asset":"v1","type":"video"}},
            {"id":"2","templateType":"horizontal","content":{"asset":"i1","type":"image"}},
            {"id":"3","templateType":"horizontalGeneric","content":{"asset":"v2","type":"video","action":{}}},
            {"id":"4","templateType":"editorial","content":{"asset":"v3","type":"video"}},
            {"id":"5","templateType":"editorial","content":{"asset":"i2","type":"image"}}]""")
        // videoLink gives the asset only when the content type is video; image assets give null.
        assertEquals("v1", (mapped[0] as Horizontal).videoLink())
        assertNull((mapped[1] as Horizontal).videoLink())
        assertEquals("v2", (mapped[2] as HorizontalGeneric).videoLink())
        assertEquals("v3", (mapped[3] as Editorial).videoLink())
        assertNull((mapped[4] as Editorial).videoLink())
    }

    @Test
    fun footerLabelIsTextOrCountdown() {
        val mapped = rows("""[
            {"id":"1","templateType":"horizontal","content":{"type":"image","footer":{
              "left":{"text":"Live","type":"text"},"right":{"text":"2030-01-02T03:04:05Z","type":"countdown"}}}},
            {"id":"2","templateType":"horizontalGeneric","content":{"type":"image","action":{},"footer":{
              "left":{"text":"2030-01-02T03:04:05Z","type":"countdown"},"right":{"text":"x","type":"other"}}}}]""")
        // The instant that the countdown string names, in epoch milliseconds, for comparing with
        // the parsed label.
        val date = Date(1893553445000L)
        // Horizontal footers keep their label in text and HorizontalGeneric footers in label. A
        // label type other than text or countdown maps to null.
        val footer = (mapped[0] as Horizontal).footer!!
        assertEquals(HorizontalFooterLabel.Text("Live"), footer.left!!.text)
        assertEquals(HorizontalFooterLabel.Countdown(date), footer.right!!.text)
        val generic = (mapped[1] as HorizontalGeneric).footer!!
        assertEquals(HorizontalFooterLabel.Countdown(date), generic.left!!.label)
        assertNull(generic.right!!.label)
    }

    @Test
    fun missingColorsTakeDefaultsAndSelectedIsSubmitted() {
        val mapped = rows("""[{"id":"b","templateType":"actionButton","content":{}},
            {"id":"i","templateType":"inShowButton","content":{"text":"Yes",
              "default":{"background":{},"text":{}},
              "selected":{"background":{"color":"#00FF00","alpha":0.5},"text":{"color":"#0000FF","font":"f"}},
              "unselected":{"background":{},"text":{}}}}]""")
        val button = (mapped[0] as ActionButton).content
        // An actionButton with empty content takes both default colors.
        assertEquals(TemplateConst.DEFAULT_ACTION_BUTTON_TEXT_COLOR, button.color)
        assertEquals(TemplateConst.DEFAULT_ACTION_BUTTON_BG_COLOR, button.backgroundColor)
        val content = (mapped[1] as InShowButton).content
        // The JSON's selected state ends up as content.submitted. Empty background and text
        // objects fall back to the InShowButton defaults, with null as the third background value.
        // A new button starts in the DEFAULT state.
        assertEquals(InShowButton.State(InShowButton.Background("#00FF00", 0.5f, null), InShowButton.Text("#0000FF", "f")), content.submitted)
        assertEquals(InShowButton.Background(InShowButton.DEFAULT_BGR_COLOR, InShowButton.DEFAULT_BGR_ALPHA, null), content.default.background)
        assertEquals(InShowButton.DEFAULT_TEXT_COLOR, content.unselected.text.color)
        assertEquals(InShowButton.ButtonState.DEFAULT, content.state)
    }

    @Test
    fun balancesKeepOrderWithCurrencyTypes() {
        val info = HomeMapper.toBalanceInfo(gson.fromJson("""{"success":true,"cashoutEnabled":true,"balances":[
            {"currencyType":0,"currencyDisplayAmount":"$5","currencyAmount":5},
            {"currencyType":1,"currencyDisplayAmount":"3"},
            {"currencyType":2,"currencyImage":"coin"},
            {"currencyType":3,"currencyDisplayAmount":"7","currencyAmount":7}]}""", BalancesResponse::class.java))
        // currencyType 0 to 3 map, in that order, to CASH, LIFELINES, RIPKOINS and
        // POCKETWATCH_POINTS.
        assertEquals(listOf(CurrencyType.CASH, CurrencyType.LIFELINES, CurrencyType.RIPKOINS, CurrencyType.POCKETWATCH_POINTS),
            info.balances.map { it.currency.type })
        // A missing display amount maps to an empty string, and a missing numeric amount maps to
        // 0. So the second entry shows "3" but holds 0f.
        assertEquals(listOf("$5", "3", "", "7"), listOf(info.cash(), info.lifelines(), info.ripkoins(), info.pocketwatchPoints()))
        assertEquals(listOf(5f, 0f, 0f, 7f), info.balances.map { it.amount })
        // The currency image and the cashoutEnabled flag carry through unchanged.
        assertEquals("coin", info.balances[2].currency.image)
        assertEquals(true, info.canCashout)
    }
}
