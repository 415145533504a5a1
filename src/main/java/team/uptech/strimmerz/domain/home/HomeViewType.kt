/*
 * Sealed set of home view types: fixed singleton screens, plus Generic pages told apart by pageId.
 */
package team.uptech.strimmerz.domain.home

sealed class HomeViewType {

    class Generic(val pageId: String): HomeViewType() {

        /**
         * Two Generic values are equal when their pageIds match, so Generic("a") == Generic("a");
         * any other comparison falls back to reference identity.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is HomeViewType.Generic -> {
                    pageId == other.pageId
                }
                else -> super.equals(other)
            }
        }
    }

    object Home: HomeViewType()

    object Store: HomeViewType()

    object Profile: HomeViewType()

    object Schedule: HomeViewType()

    object Settings: HomeViewType()
}
