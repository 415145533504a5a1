/*
 * Contract that lets the country picker presenter push its sorted country list to the view.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.choose_country

import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.auth.model.Country

interface ChooseCountryViewInterface : BaseViewInterface {

    fun showCountries(countries: List<Country>)

}
