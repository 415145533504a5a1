/*
 * Holds one preview entry's image, title, two subtitles and link, all required strings.
 */
package team.uptech.strimmerz.data.api.model.response

class PreviewItemResponse(
    val image: String,
    val title: String,
    val subtitle1: String,
    val subtitle2: String,
    val link: String
)
