/*
 * Keeps in-memory typefaces loaded from font files, keyed by alias.
 */
package team.uptech.strimmerz.data.font

import android.graphics.Typeface
import java.io.File

class FontsStorage : FontsStorageInterface {

    private val fontsMap: HashMap<String, Typeface> = HashMap<String, Typeface>()

    override fun getFontByAlias(alias: String): Typeface {
        // An alias that was never saved gets Typeface.DEFAULT instead of null.
        return fontsMap[alias] ?: Typeface.DEFAULT
    }

    override fun saveFont(alias: String, file: File) {
        val typeface = Typeface.createFromFile(file)
        // Saving an existing alias replaces its earlier typeface.
        fontsMap[alias] = typeface
    }

}
