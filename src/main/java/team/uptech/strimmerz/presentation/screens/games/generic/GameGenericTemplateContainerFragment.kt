/*
 * Container fragment whose inject step uses the in-game component; when that component is null,
 * the ?. call skips injection without error.
 */
package team.uptech.strimmerz.presentation.screens.games.generic

import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.generic.GenericTemplateContainerFragment

class GameGenericTemplateContainerFragment : GenericTemplateContainerFragment(){
    override fun inject() {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }
}
