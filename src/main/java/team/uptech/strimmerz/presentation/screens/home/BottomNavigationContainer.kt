package team.uptech.strimmerz.presentation.screens.home

import team.uptech.strimmerz.domain.home.model.Theme

/**
 * A host with a bottom navigation bar that pages can recolour while they scroll.
 */
interface BottomNavigationContainer {
    fun changeBottomNavigationTheme(themeFrom: Theme.Footer, themeTo: Theme.Footer, offset: Float)
}
