/*
 * Groups the four parts of a result card (background, text, detail and percentage) as nested data
 * classes with value-based equality and copy.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class ResultContent(val background: ResultBackground,
                         val text: ResultText,
                         val detail: ResultDetail,
                         val percentage: ResultPercentage){

    /**
     * Only color and asset may be null here; alpha is a non-null Float.
     */
    data class ResultBackground(val color: String?, val alpha: Float, val asset: String?)
    data class ResultText(val value: String, val font: String?, val color: String?)
    data class ResultDetail(val icon: String, val color: String, val backgroundColor: String, val value: String)
    data class ResultPercentage(val alpha: Float, val color: String, val value: Float)

}
