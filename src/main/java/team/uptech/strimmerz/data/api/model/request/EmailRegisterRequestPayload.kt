/*
 * Holds one mutable email string, which must not be null.
 */
package team.uptech.strimmerz.data.api.model.request

class EmailRegisterRequestPayload(
    var email: String
)
