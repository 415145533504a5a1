/*
 * Saves font files as typefaces by alias and looks them up later.
 */
package team.uptech.strimmerz.data.font

import android.graphics.Typeface
import java.io.File

interface FontsStorageInterface {
    fun getFontByAlias(alias: String): Typeface
    fun saveFont(alias: String, file: File)
}
