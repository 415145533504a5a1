/*
 * Helpers for styling text: attaching spans to the first occurrence of a substring, and building a
 * flag emoji from a country code.
 */
package team.uptech.strimmerz.utils

import android.text.SpannableString
import android.text.Spanned

object TextUtils {
    fun setupSpans(fullText: SpannableString, spanText: String, vararg spans: Any): SpannableString {
        // Only the first match is styled; a missing substring is logged and the text is returned
        // unchanged.
        val start = fullText.indexOf(spanText)
        if (start == -1) {
            LoggerImpl.logInfo("SETUP_SPANS","Substring $spanText not found in the source $fullText")
            return fullText
        }
        val end = start + spanText.length
        for (span in spans) {
            fullText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return fullText
    }

    fun flagEmojiForIsoCode(isoCode: String): String {
        // Maps ASCII letters 'A'..'Z' to regional indicator symbols
        val flag = Character.codePointAt(isoCode, 0) - 0x41 + 0x1F1E6
        // For "US", 'U' gives 0x1F1FA and 'S' gives 0x1F1F8; only the first two characters are
        // read.
        val abbreviation = Character.codePointAt(isoCode, 1) - 0x41 + 0x1F1E6

        return String(Character.toChars(flag)) + String(Character.toChars(abbreviation))
    }
}
