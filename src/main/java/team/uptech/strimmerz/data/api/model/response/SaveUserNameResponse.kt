package team.uptech.strimmerz.data.api.model.response

/**
 * username is the name the server saved; msg explains a refusal.
 */
class SaveUserNameResponse(
    val success: Boolean,
    val username: String?,
    val msg: String?
)
