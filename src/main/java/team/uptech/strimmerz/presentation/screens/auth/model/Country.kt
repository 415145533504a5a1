/*
 * Serializable country record made of a name, ISO code and phone code.
 */
package team.uptech.strimmerz.presentation.screens.auth.model

import java.io.Serializable

data class Country(
        val name: String,
        val isoCode: String,
        val phoneCode: String
) : Serializable
