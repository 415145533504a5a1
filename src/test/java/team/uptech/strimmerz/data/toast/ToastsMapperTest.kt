/*
 * Checks ToastsMapper.mapToToast on raw socket messages. A "toast" message becomes a ToastMessage
 * whose expiry is shifted by the given offset, while any other type, or text that is not JSON,
 * gives null.
 */
package team.uptech.strimmerz.data.toast

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage

@RunWith(RobolectricTestRunner::class)
class ToastsMapperTest {

    @Test
    fun toastMessageIsParsedWithExpiryShifted() {
        val toast = ToastsMapper.mapToToast(
            """{"type":"toast","payload":{"title":"Hi","subtitle":"sub","icon":"ic","expiresAt":"2020-01-01T00:00:00.000Z",
            "color":"#111111","fontColor":"#222222","fgLayer":"fg"}}""",
            3000L
        )
        // expiresAt parses to 1577836800000 ms, and the 3000 passed in is added to it, giving
        // 1577836803000.
        assertEquals(ToastMessage("Hi", "sub", "ic", Date(1577836803000L), "#111111", "#222222", "fg"), toast)
    }

    @Test
    fun notAToastGivesNull() {
        // The input is valid JSON, but the type is not "toast", so the result is null.
        assertNull(ToastsMapper.mapToToast("""{"type":"totalUsers","payload":"3"}""", 0L))
    }

    @Test
    fun badMessageGivesNull() {
        // Unparseable input gives null instead of throwing.
        assertNull(ToastsMapper.mapToToast("not json", 0L))
    }
}
