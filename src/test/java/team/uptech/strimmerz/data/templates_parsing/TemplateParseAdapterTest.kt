/*
 * Checks that TemplateParseAdapter, registered with Gson for Template, picks each row's concrete
 * class from its templateType. Rows are parsed inside a ViewSection, so the adapter runs once for
 * each element of the rows array. There are twenty known names, each giving its own class. An
 * unrecognised name gives the UnknownTemplate object, and a row with no type gives null.
 */
package team.uptech.strimmerz.data.templates_parsing

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.data.api.model.response.templates.*

class TemplateParseAdapterTest {

    // Registered the way the app's Gson instances register it.
    private val gson = GsonBuilder().registerTypeAdapter(Template::class.java, TemplateParseAdapter()).create()

    // Wraps the rows in a section with id "s1". The !! fails the test if the section comes back
    // without rows.
    private fun parseRows(rows: String) = gson.fromJson("""{"id":"s1","rows":[$rows]}""", ViewSection::class.java).rows!!

    @Test
    fun eachKnownTypeGivesItsClass() {
        // mapOf keeps insertion order, so the keys, the classes and the parsed rows all line up by
        // position.
        val classes = mapOf(
            "actionButton" to ActionButtonTemplate::class.java, "horizontal" to HorizontalTemplate::class.java,
            "horizontalGeneric" to HorizontalGenericTemplate::class.java, "portraitImage" to PortraitImageTemplate::class.java,
            "portraitFrames" to PortraitFrameTemplate::class.java, "chat" to ChatTemplate::class.java,
            "user" to UserItemTemplate::class.java, "text" to TextTemplate::class.java, "image" to ImageTemplate::class.java,
            "questionaire" to QuestionaireTemplate::class.java, "schedule" to ScheduleTemplate::class.java,
            "scheduleHeader" to ScheduleHeaderTemplate::class.java, "inShowButtonGroup" to InShowButtonGroupTemplate::class.java,
            "wallet" to WalletTemplate::class.java, "result" to ResultTemplate::class.java,
            "textEntry" to TextEntryTemplate::class.java, "myAvatar" to MyAvatarTemplate::class.java,
            "inShowButton" to InShowButtonTemplate::class.java, "editorial" to EditorialTemplate::class.java,
            "stackRank" to StackRankTemplate::class.java
        )
        // joinToString's default ", " separator builds the array body. Each row's id is "id-" plus
        // its type, for example "id-chat".
        val rows = parseRows(classes.keys.joinToString { """{"id":"id-$it","templateType":"$it"}""" })
        // Comparing javaClass demands the exact class, not just a subtype of Template.
        assertEquals(classes.values.toList(), rows.map { it.javaClass })
        // Ids come through unchanged and in order, so each row is matched to the right type.
        assertEquals(classes.keys.map { "id-$it" }, rows.map { it.id })
    }

    @Test
    fun unknownTypeGivesUnknownTemplate() {
        // UnknownTemplate is an object, so assertSame checks that the adapter returns that very
        // instance.
        assertSame(UnknownTemplate, parseRows("""{"id":"x","templateType":"hologram"}""")[0])
    }

    @Test
    fun missingTypeGivesNoTemplate() {
        // A row without templateType becomes a null element in the list rather than an error.
        assertNull(parseRows("""{"id":"x"}""")[0])
    }
}
