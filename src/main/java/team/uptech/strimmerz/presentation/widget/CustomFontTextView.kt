/*
 * Text view with the same alias-based typeface switching as CustomFontEditText; CorrectnessView
 * uses it for its label. The font storage is injected from the application's DI container when it
 * is constructed.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import javax.inject.Inject

import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.data.font.FontsStorageInterface

class CustomFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var fontsStorage: FontsStorageInterface

    init {
        StrimmerzApplication.diContainer.component.inject(this)

    }

    fun setFont(alias: String?) {
        // A null alias is passed to the storage as an empty string.
        typeface = fontsStorage.getFontByAlias(alias ?: "")
    }
}
