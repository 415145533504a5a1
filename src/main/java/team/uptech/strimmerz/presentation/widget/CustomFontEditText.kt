/*
 * Text input whose typeface can be swapped at runtime by an alias looked up in a font storage. The
 * storage is injected from the application's DI container during construction, so setFont works on
 * any instance.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.data.font.FontsStorageInterface

class CustomFontEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputEditText(context, attrs, defStyleAttr) {

    @Inject
    lateinit var fontsStorage: FontsStorageInterface

    init {
        StrimmerzApplication.diContainer.component.inject(this)

    }

    fun setFont(alias: String?) {
        // A null alias is looked up as an empty string.
        typeface = fontsStorage.getFontByAlias(alias ?: "")
    }
}
